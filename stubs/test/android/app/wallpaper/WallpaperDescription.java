// Tests only: Robolectric 4.18.1's ShadowWallpaperManager names this class, which the SDK 35
// android-all jar lacks; an empty class of that name lets WallpaperManager load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
