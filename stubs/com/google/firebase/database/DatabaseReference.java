// Stand-in for Firebase's database reference, a service that is not rebuilt here. The app only
// declares a field of this type.
package com.google.firebase.database;

public class DatabaseReference {
}
