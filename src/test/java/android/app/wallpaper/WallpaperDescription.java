// Not the app's: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which the
// SDK 35 that it runs lacks, so WallpaperManager fails to load without this empty stand-in.
package android.app.wallpaper;

public final class WallpaperDescription {
}
