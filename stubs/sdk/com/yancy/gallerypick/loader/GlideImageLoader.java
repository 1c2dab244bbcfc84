// Stand-in for the GalleryPick photo picker (com.yancy.gallerypick), which no registry serves:
// the image loader callers hand to GalleryConfig.Builder.imageLoader(). The stand-in picker shows
// no screen, so it loads nothing; the app's own grids load the picked files with Glide.
package com.yancy.gallerypick.loader;

public class GlideImageLoader {
}
