/*
 * Loads icon sets once, when the companion is initialized, from the iconset.yml in each subfolder
 * of an icon set directory, filling one map of icons by CoT type and one of sets by folder and
 * title. Loading resolves image paths and groups CoT types whose workflows overlap, giving each
 * icon a group index. The getters read the cache pair on each access, since translateNames swaps
 * in a translated pair and dispose empties the current one.
 */
package talvator.WASP

import atak.core.akb
import com.galdetix.android.wasp.iconset.model.IconSetConfig
import com.galdetix.android.wasp.iconset.model.Subtype
import com.galdetix.android.wasp.iconset.model.WaspIcon
import com.galdetix.android.wasp.iconset.model.WaspIconSet
import com.fasterxml.jackson.databind.d
import com.fasterxml.jackson.dataformat.yaml.JacksonYAMLParseException as YamlParseException
import java.io.File
import kotlin.comparisons.compareValues

class IconSetRegistry : akb {

    /**
     * Clears the companion's maps, so every instance and every static lookup sees them empty;
     * nothing here reloads them.
     */
    override fun dispose() {
        icons.clear()
        iconSets.clear()
    }

    /**
     * Compares by title alone, so keys sharing a title count as equal and the sorted map built
     * with this keeps one entry per title.
     */
    class IconSetTitleComparator : Comparator<IconSetKey> {
        override fun compare(o1: IconSetKey, o2: IconSetKey): Int =
            compareValues(o1.title, o2.title)
    }
    companion object {
        private const val TAG = "Iconsets"

        private var cache = loadIconSets()

        val iconSets : MutableMap<IconSetKey, WaspIconSet>
            get() = cache.second
        val icons : MutableMap<String, WaspIcon>
            get() = cache.first

        /**
         * Only a YAML parse error is caught and turned into null, which makes the caller skip the
         * folder; any other exception propagates out of the loader.
         */
        private fun readConfig(file: File): IconSetConfig? {
            val mapper = d(yc0())
            mapper.r2(ok())
            return try {
                mapper.B1(file, IconSetConfig::class.java)
            } catch (e : YamlParseException) {
                Logger.error(TAG, "Could not read YAML file: ${file.absoluteFile}", e)
                null
            }
        }
        private fun loadIconSets() : Pair<MutableMap<String, WaspIcon>, MutableMap<IconSetKey, WaspIconSet>> {
            // The folder name is appended to this string directly, here and in resolveIconPath, so
            // it must end with a separator: "/data/iconsets/" plus "army" gives
            // "/data/iconsets/army".
            var path = System.getProperty("ICONSET_PATH")?:WaspConstants2.iconsetImportDirectory
            var files = File(path).listFiles()
            // listFiles returns null for a missing or unreadable directory; that case and an empty
            // directory both fall back to the asset folder relative to the working directory.
            if (files == null || files.size == 0) {
                files = File("src/main/assets/iconsets/").listFiles()
                path = "src/main/assets/iconsets/"
            }
            val iconSets = HashMap<IconSetKey, WaspIconSet>()
            val icons = HashMap<String, WaspIcon>()
            // a list of sets of CoTTypes that share a workflow
            val workflows = mutableListOf<Set<String>>()
            if (files == null)
                return Pair(icons, iconSets)
            for (dir in files) {
                if (!dir.isDirectory)
                    continue
                val key = IconSetKey(dir.name, "")
                val folder = File(path+dir.name)
                Logger.info(TAG, "Loading iconset in dir: $folder")

                val configFile = File(folder,"iconset.yml")
                if (!configFile.exists()) {
                    Logger.warn(TAG, "no config file found for $folder")
                    continue
                }
                val config = readConfig(configFile)
                if (config != null) {
                    if (iconSets.containsKey(IconSetKey(dir.name, config.iconset.title))) {
                        Logger.warn(TAG, "Iconset for ${config.iconset.title} already loaded. Folder $folder must be duplicate")
                        continue
                    }
                    iconSets[IconSetKey(dir.name, config.iconset.title)] = config.iconset
                    for (category in config.iconset.categories) {
                        iconLoop@ for (icon in category.icons) {
                            icon.init()
                            // The first icon seen for a CoT type wins and later duplicates are
                            // skipped entirely, workflows included; listFiles gives no order, so
                            // which folder wins is not fixed.
                            if (icons.containsKey(icon.cotType)) {
                                Logger.warn(
                                    TAG,
                                    "Icon cotType ${icon.cotType} in (${config.iconset.title}, ${category.title}) already loaded, yaml details will be overridden by:\n${icons[icon.cotType]}"
                                )
                                continue
                            }
                            icons[icon.cotType] = icon
                            // With path "/x/", folder "army" and file "tank.png" this gives
                            // "/x/army/icons/tank.png" on a '/' separator.
                            icon.path = icon.filename?.let { resolveIconPath(key, it, path) }
                            icon.subtypes?.forEach { subtype ->
                                subtype.path = resolveIconPath(key, subtype.filename, path)
                            }
                            // Runs after the subtype loop so this entry, which reuses icon.path
                            // from above, is not resolved again; it is added only when the icon
                            // has a subtypes list.
                            icon.filename?.let { fn ->
                                icon.subtypes?.add(0, Subtype(fn, icon.path, "—", "NONE"))
                            }
                            // The icon's own type is put first in its workflow, then the set joins
                            // the first group sharing any type, else starts a new one: group {a,b}
                            // plus icon c with workflow [d,b] becomes {a,b,c,d}.
                            if (icon.workflow != null) {
                                if (!icon.workflow.contains(icon.cotType))
                                    icon.workflow.add(0, icon.cotType)
                                val wf = icon.workflow.toSet()
                                for (i in workflows.indices) {
                                    val w = workflows[i]
                                    if (w.isEmpty())
                                        continue
                                    for (t in wf) {
                                        if (w.contains(t)) {
                                            workflows[i] += wf
                                            continue@iconLoop
                                        }
                                    }
                                }
                                workflows.add(wf)
                            }
                        }
                    }
                }
            }
            // merge workflow groups that share a CoT type until no two overlap
            var mutexReduced = true
            // Joining only the first overlapping group can leave groups overlapping each other;
            // each merge removes j and restarts the scan because indices shifted, so
            // {a,b},{c,d},{b,c} becomes {a,b,c} then {a,b,c,d}.
            while (mutexReduced) {
                mutexReduced = false
                for (i in workflows.indices) {
                    for (j in (i+1) until workflows.size) {
                        if (workflows[i].isEmpty())
                            continue
                        if (workflows[i].any { it in workflows[j] }) {
                            workflows[i] += workflows[j]
                            workflows.removeAt(j)
                            mutexReduced = true
                            break
                        }
                    }
                    if (mutexReduced)
                        break
                }
            }
            // Groups are disjoint after merging, so the first group holding any of the icon's
            // workflow types is its only one; workflowID is that group's list position.
            workflows@ for (icon in icons.values) {
                if (icon.workflow == null)
                    continue

                for (index in workflows.indices) {
                    if (workflows[index].isEmpty())
                        continue
                    for (h in workflows[index]) {
                        if (h in icon.workflow.toSet()) {
                            icon.workflowID = index
                            continue@workflows
                        }
                    }
                }

            }
            val sortedIconSets = iconSets.toSortedMap(IconSetTitleComparator())
            Logger.info(TAG, "Loaded ${sortedIconSets.size} iconsets")

            return Pair(icons, sortedIconSets)
        }

        fun resolveIconPath(key: IconSetKey, iconFilename: String, path: String) =
            "$path${key.folder}${File.separator}icons${File.separator}$iconFilename"

        fun findKeyByFolder(folder: String) = iconSets.keys.firstOrNull { it.folder == folder }
        fun findKeyByTitle(title: String) = iconSets.keys.firstOrNull { it.title == title }
        /**
         * Lookup keys: icons use the CoT type with '-' as '_' plus "_icon" ("a-f-G" gives
         * "a_f_G_icon"); titles are lowercased with spaces as '_' plus "_iconset" or "_heading". A
         * null translation keeps the old text, and holders of the old maps do not see the change.
         */
        fun translateNames(iconSetTranslator: (String) -> String?) {
            val translatedIcons = cache.first.mapValues { (_, s) ->
                s.copy(name = iconSetTranslator(s.cotType.replace("-","_")+"_icon")?:s.name)
            }.toMutableMap()
            val sets = cache.second.mapKeys { (k, _) ->
                k.copy(title = iconSetTranslator(k.title.replace(" ", "_").lowercase()+"_iconset")?:k.title)
            }.mapValues { (_, v) ->
                v.copy(
                    title = iconSetTranslator(v.title.replace(" ", "_").lowercase()+"_iconset")?:v.title,
                    categories = v.categories.map { c ->
                        c.copy(
                            title = iconSetTranslator(c.title.replace(" ", "_").lowercase()+"_heading")?:c.title
                        )
                    }
                )
            }.toMutableMap()
            cache = Pair(translatedIcons, sets)
        }
    }
}
