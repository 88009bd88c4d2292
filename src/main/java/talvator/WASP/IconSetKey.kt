package talvator.WASP

/**
 * Identifies a loaded iconset by its folder name and its (possibly translated) title.
 */
data class IconSetKey(val folder: String, val title: String)
