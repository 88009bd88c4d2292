/*
 * Maps Android resource names to the integer IDs the build gives them, with one static nested
 * holder class per resource kind: animations, string arrays, attributes, colors, dimensions,
 * drawables, view IDs, layouts, mipmaps, strings, styles, styleables and XML files. No method runs
 * here; other code only reads the fields. The value ranges of the nested classes never overlap,
 * and inside each class the values rise in the order the fields are declared, often with gaps. The
 * one tie between classes is that StyleableRes.BarcodeScannerView repeats the twelve AttrRes
 * values as literals, in AttrRes order, so the two lists have to be edited together.
 */
package com.galdetix.android.wasp.plugin;

/**
 * The top level declares no fields of its own, only the nested classes. Each nested class is
 * initialized by the JVM on its own first use, so reading ColorRes.white does not run the
 * assignments in DrawableRes. No field is final, so none is a compile-time constant. javac
 * therefore does not copy the numbers into callers, and a case label such as case ViewIdRes.undo
 * would not compile. Code that branches on these IDs needs if/else comparisons instead of a
 * switch.
 */
public final class ResourceIds {
    /**
     * Private, so code outside cannot create an instance; the class has no instance state, only
     * the nested holders.
     */
    private ResourceIds() {}

    /**
     * The eight slide animations take the consecutive values 2130968600 to 2130968607, in
     * alphabetical order of name. The order is alphabetical, not grouped by direction, so index
     * arithmetic over these fields does not map to in/out or to a direction.
     */
    public static final class AnimRes {
        /**
         * Blocks instances just as the outer constructor does; every nested class below declares
         * the same private no-argument constructor and holds nothing but static fields.
         */
        private AnimRes() {}

        /**
         * The numbers are large but positive. The highest in the document, XmlRes.preferences at
         * 2131755009, is 15728638 below Integer.MAX_VALUE (2147483647), so every ID fits an int
         * without turning negative. The gap between the lowest and highest IDs here is 917505, so
         * subtracting one ID from another cannot overflow; across these eight fields the
         * difference is at most 7.
         */
        public static int slide_in_down = 2130968600;
        public static int slide_in_left = 2130968601;
        public static int slide_in_right = 2130968602;
        public static int slide_in_up = 2130968603;
        public static int slide_out_down = 2130968604;
        public static int slide_out_left = 2130968605;
        public static int slide_out_right = 2130968606;
        /**
         * Highest AnimRes value, 2130968607, yet the next class declared, StringArrayRes, starts
         * lower at 2130837504. The nested classes are not declared in order of value, so someone
         * looking up a number has to check each class's own range rather than assume that later
         * classes hold larger IDs.
         */
        public static int slide_out_up = 2130968607;
    }

    /**
     * Four array IDs, 2130837504 to 2130837507 with no gap, the lowest values in the document.
     * Each options name is followed by its _values name, so a pair's second ID is its first plus
     * one: datapackage_stop_options is 2130837506 and datapackage_stop_options_values is
     * 2130837507. That offset comes only from the names sorting next to each other; an array whose
     * name sorted between the two would separate them.
     */
    public static final class StringArrayRes {
        private StringArrayRes() {}

        /**
         * Sorts ahead of datapackage_stop_options because 'o' precedes 's', which is why the
         * offline pair holds 2130837504 and 2130837505 and the other pair the two values after.
         */
        public static int datapackage_offline_stop_options = 2130837504;
        public static int datapackage_offline_stop_options_values = 2130837505;
        public static int datapackage_stop_options = 2130837506;
        public static int datapackage_stop_options_values = 2130837507;
    }

    /**
     * Twelve attribute IDs from 2130903111 to 2130903524, not contiguous: borderLength is
     * 2130903113 and borderWidth 2130903116, so 2130903114 and 2130903115 have no field here.
     * StyleableRes.BarcodeScannerView lists these same twelve numbers as literals rather than
     * reading these fields, so changing a value here leaves the array holding the old number until
     * it is edited too.
     */
    public static final class AttrRes {
        private AttrRes() {}

        /**
         * Stored again as element 0 of StyleableRes.BarcodeScannerView, the slot that
         * BarcodeScannerView_borderAlpha (0) names. The next two attributes follow at 2130903112
         * and 2130903113 and fill slots 1 and 2.
         */
        public static int borderAlpha = 2130903111;
        public static int borderColor = 2130903112;
        public static int borderLength = 2130903113;
        public static int borderWidth = 2130903116;
        /**
         * cornerRadius, 2130903186, is element 4 of the styleable array even though it is 70 above
         * borderWidth at element 3 (2130903116). Slot numbers count positions in the array and say
         * nothing about how far apart the IDs are.
         */
        public static int cornerRadius = 2130903186;
        public static int finderOffset = 2130903245;
        public static int laserColor = 2130903304;
        /**
         * laserEnabled, 2130903305, is one above laserColor and sits in slot 7, right after
         * laserColor in slot 6. They are distinct attributes, so reading one slot in place of the
         * other returns the other attribute's value and the array itself raises no error.
         */
        public static int laserEnabled = 2130903305;
        /**
         * maskColor jumps 93 past laserEnabled to 2130903398 and takes slot 8. The three
         * attributes after it, 2130903493, 2130903503 and 2130903524, fill slots 9 to 11 in the
         * same rising order.
         */
        public static int maskColor = 2130903398;
        /**
         * roundedCorner (2130903493, slot 9) and cornerRadius (2130903186, slot 4) are separate
         * attributes with separate IDs; neither value can be worked out from the other.
         */
        public static int roundedCorner = 2130903493;
        public static int shouldScaleToFill = 2130903503;
        /**
         * squaredFinder is the highest attribute value and the last array element, slot 11. If a
         * new attribute were inserted in the middle of the styleable array, every index constant
         * after it would have to grow by one to keep naming the same attribute.
         */
        public static int squaredFinder = 2130903524;
    }

    /**
     * Fifty-nine color IDs spanning 2131034145 to 2131034257, a range of 113 values, so 54 numbers
     * inside the range have no field here. For example, blue_search_text is 2131034155 and the
     * next field, dark, is 2131034164. Stepping from one color ID to the next by adding 1 lands on
     * numbers that no name here holds.
     */
    public static final class ColorRes {
        private ColorRes() {}

        /**
         * black and black_overlay are one apart (2131034145 and 2131034146) only because their
         * names sort next to each other. Being adjacent in value says nothing about the colors
         * themselves, and neither ID can be computed from the other.
         */
        public static int black = 2131034145;
        public static int black_overlay = 2131034146;
        public static int blue = 2131034147;
        public static int blue_background_dark = 2131034148;
        public static int blue_background_light = 2131034149;
        /**
         * The blue_gradient_ trio (border 2131034150, dark 2131034151, light 2131034152) and the
         * darkblue_gradient_ trio (2131034167 to 2131034169) list border, dark and light in the
         * same order, 17 apart. gray_gradient_ has only dark and light (2131034193 and
         * 2131034194), so the gradient families do not all have the same members.
         */
        public static int blue_gradient_border = 2131034150;
        public static int blue_gradient_dark = 2131034151;
        public static int blue_gradient_light = 2131034152;
        public static int blue_gray_background = 2131034153;
        public static int blue_gray_border = 2131034154;
        public static int blue_search_text = 2131034155;
        public static int dark = 2131034164;
        public static int dark_gray = 2131034165;
        public static int dark_translucent_black = 2131034166;
        public static int darkblue_gradient_border = 2131034167;
        public static int darkblue_gradient_dark = 2131034168;
        public static int darkblue_gradient_light = 2131034169;
        public static int darkblue_text = 2131034170;
        public static int darker_gray = 2131034171;
        public static int disabled_gray = 2131034176;
        /**
         * Five distance_ colors run from 2131034177 to 2131034181. Green and red each have a
         * transparent partner one above them and yellow has none, so red's partner is 2131034180
         * and distance_yellow follows at 2131034181.
         */
        public static int distance_green = 2131034177;
        public static int distance_green_transparent = 2131034178;
        public static int distance_red = 2131034179;
        public static int distance_red_tranparent = 2131034180;
        public static int distance_yellow = 2131034181;
        public static int dropdown_subheading_color = 2131034182;
        public static int gray = 2131034187;
        /**
         * gray_50, gray_60 and gray_76 are consecutive, 2131034188 to 2131034190. Their numeric
         * suffixes rise with the IDs because all three have two digits; text order and number
         * order agree only while that holds.
         */
        public static int gray_50 = 2131034188;
        public static int gray_60 = 2131034189;
        public static int gray_76 = 2131034190;
        public static int gray_background_dark = 2131034191;
        public static int gray_border = 2131034192;
        public static int gray_gradient_dark = 2131034193;
        public static int gray_gradient_light = 2131034194;
        public static int green = 2131034195;
        /**
         * Three holo_blue_ colors, 2131034198 to 2131034200, start three values past green
         * (2131034195); 2131034196 and 2131034197 belong to no field here.
         */
        public static int holo_blue_bright = 2131034198;
        public static int holo_blue_dark = 2131034199;
        public static int holo_blue_light = 2131034200;
        public static int icon_enabled = 2131034201;
        public static int icon_enabled_transparent = 2131034202;
        public static int light_blue_gray = 2131034203;
        public static int light_gray = 2131034204;
        /**
         * med_gray, med_light_gray and medium_gray are three separate colors with consecutive IDs,
         * 2131034217 to 2131034219. That order matches ASCII name order, since '_' (95) sorts
         * before 'i' (105) and 'g' before 'l'.
         */
        public static int med_gray = 2131034217;
        public static int med_light_gray = 2131034218;
        public static int medium_gray = 2131034219;
        public static int off_white = 2131034222;
        public static int popup_background = 2131034223;
        public static int preset_disabled = 2131034224;
        public static int red = 2131034233;
        public static int semitransparent_dark = 2131034240;
        public static int spectrum_yellow = 2131034241;
        public static int switch_color = 2131034242;
        public static int transparent = 2131034251;
        public static int transparent_dark = 2131034252;
        /**
         * The three viewfinder_ colors, 2131034253 to 2131034255, share words with AttrRes's
         * borderColor, laserColor and maskColor (2130903112, 2130903304 and 2130903398) but not
         * numbers. One set holds attribute IDs and the other color IDs, and the values are
         * unrelated, so one cannot stand in for the other.
         */
        public static int viewfinder_border = 2131034253;
        public static int viewfinder_laser = 2131034254;
        public static int viewfinder_mask = 2131034255;
        public static int white = 2131034256;
        /**
         * yellow, 2131034257, is the highest color. spectrum_yellow (2131034241) and
         * distance_yellow (2131034181) are distinct fields with unrelated values.
         */
        public static int yellow = 2131034257;
    }

    /**
     * Seven dimension IDs from 2131099735 to 2131099769. StyleRes also has a field named
     * dropdownSubheading, 2131624295, unrelated to DimenRes.dropdownSubheading at 2131099736. The
     * enclosing class, not the simple name, decides which ID a reference gets, so statically
     * importing both fields by simple name would leave the name ambiguous.
     */
    public static final class DimenRes {
        private DimenRes() {}

        /**
         * The four dropdown dimensions are consecutive, 2131099735 to 2131099738, in the order
         * Information, Subheading, Subtitle, Title. The three after them are spaced by 4, 11 and
         * 16: fontSize 2131099742, mediumText 2131099753 and smallText 2131099769.
         */
        public static int dropdownInformation = 2131099735;
        public static int dropdownSubheading = 2131099736;
        public static int dropdownSubtitle = 2131099737;
        public static int dropdownTitle = 2131099738;
        public static int fontSize = 2131099742;
        public static int mediumText = 2131099753;
        public static int smallText = 2131099769;
    }

    /**
     * 228 drawable IDs over 2131165270 to 2131165519, a range of 250. The 22 numbers without a
     * field fall in four runs: four after btn_blue, four after btn_gray, twelve after
     * new_dark_button_selected and two after toggle_btn_gray. Many images come in parallel ic_ and
     * marker_ families, yet no fixed offset links them. ic_task_done is 2131165354 and
     * marker_task_done is 2131165444, 90 apart, while ic_victim_confirmed (2131165363) and
     * marker_victim_confirmed (2131165450) are 87 apart. Mapping one family onto another has to
     * name each field.
     */
    public static final class DrawableRes {
        private DrawableRes() {}

        public static int attachment_badge = 2131165270;
        public static int branch_break = 2131165271;
        public static int btn_blue = 2131165272;
        public static int btn_gray = 2131165277;
        public static int btn_tab = 2131165282;
        public static int circle = 2131165283;
        public static int circle_border = 2131165284;
        public static int datapackage = 2131165285;
        /**
         * The four distance sort images, 2131165286 to 2131165289, follow the same order as the
         * four time sort images, 2131165498 to 2131165501: ascending, descending, sort,
         * sort_disabled. Within each group the position is the same, so distance_sort_disabled and
         * time_sort_disabled are both their group's first value plus 3.
         */
        public static int distance_ascending = 2131165286;
        public static int distance_descending = 2131165287;
        public static int distance_sort = 2131165288;
        public static int distance_sort_disabled = 2131165289;
        public static int filter_expand = 2131165290;
        public static int format_list_bulleted_square = 2131165291;
        public static int gray_background_rounded_corners = 2131165292;
        /**
         * ic_blockage (2131165293) has a marker pair, marker_blockage at 2131165370 and
         * marker_blockage_inactive at 2131165371, 77 and 78 above it. ic_ccp is one value later at
         * 2131165294, but marker_ccp is 2131165372, 78 above it, so even neighbouring icons map to
         * their markers by different offsets.
         */
        public static int ic_blockage = 2131165293;
        public static int ic_ccp = 2131165294;
        public static int ic_chevron_down = 2131165295;
        public static int ic_chevron_left = 2131165296;
        public static int ic_chevron_up = 2131165297;
        public static int ic_close = 2131165298;
        /**
         * ic_extra_21 to ic_extra_24 take 2131165299 to 2131165302 in numeric order, since
         * two-digit suffixes sort the same way as text and as numbers.
         */
        public static int ic_extra_21 = 2131165299;
        public static int ic_extra_22 = 2131165300;
        public static int ic_extra_23 = 2131165301;
        public static int ic_extra_24 = 2131165302;
        public static int ic_filter = 2131165303;
        public static int ic_flood_water_level = 2131165304;
        public static int ic_hazard_blank = 2131165305;
        public static int ic_hazard_dog = 2131165306;
        public static int ic_hazard_fire = 2131165307;
        public static int ic_hazard_generic = 2131165308;
        public static int ic_hazard_hazmat = 2131165309;
        public static int ic_helo_landing_site = 2131165310;
        /**
         * The nine ic_inside_structure images (2131165311 to 2131165319) and the nine
         * ic_inside_vehicle images (2131165320 to 2131165328) list the same suffixes in the same
         * order. Each vehicle image is therefore its structure counterpart plus 9:
         * ic_inside_structure_victim_rescued is 2131165319 and ic_inside_vehicle_victim_rescued is
         * 2131165328. That offset holds only while both runs keep nine members.
         */
        public static int ic_inside_structure = 2131165311;
        public static int ic_inside_structure_task_done = 2131165312;
        public static int ic_inside_structure_task_undone = 2131165313;
        public static int ic_inside_structure_victim_confirmed = 2131165314;
        public static int ic_inside_structure_victim_ftl_confirmed = 2131165315;
        public static int ic_inside_structure_victim_ftl_potential = 2131165316;
        public static int ic_inside_structure_victim_ftl_rescued = 2131165317;
        public static int ic_inside_structure_victim_potential = 2131165318;
        public static int ic_inside_structure_victim_rescued = 2131165319;
        public static int ic_inside_vehicle = 2131165320;
        public static int ic_inside_vehicle_task_done = 2131165321;
        public static int ic_inside_vehicle_task_undone = 2131165322;
        public static int ic_inside_vehicle_victim_confirmed = 2131165323;
        public static int ic_inside_vehicle_victim_ftl_confirmed = 2131165324;
        public static int ic_inside_vehicle_victim_ftl_potential = 2131165325;
        public static int ic_inside_vehicle_victim_ftl_rescued = 2131165326;
        public static int ic_inside_vehicle_victim_potential = 2131165327;
        public static int ic_inside_vehicle_victim_rescued = 2131165328;
        public static int ic_list_by_distance = 2131165329;
        public static int ic_list_by_time = 2131165330;
        public static int ic_menu_circle = 2131165331;
        public static int ic_menu_help = 2131165332;
        public static int ic_multi_residence_destroyed = 2131165333;
        public static int ic_multi_residence_heavy_damage = 2131165334;
        public static int ic_multi_residence_light_damage = 2131165335;
        public static int ic_multi_residence_no_damage = 2131165336;
        public static int ic_pencil = 2131165337;
        public static int ic_photo = 2131165338;
        /**
         * The four ic_search_ images are complete 2131165339, incomplete 2131165340, not_started
         * 2131165341 and partial 2131165342. Their marker_search_ counterparts each have an
         * _inactive partner, so the offset grows by one per step: 87 to marker_search_complete
         * (2131165426), then 88, 89 and 90 to marker_search_partial (2131165432).
         */
        public static int ic_search_complete = 2131165339;
        public static int ic_search_incomplete = 2131165340;
        public static int ic_search_not_started = 2131165341;
        public static int ic_search_partial = 2131165342;
        /**
         * The six ic_shelter_in_place images, 2131165343 to 2131165348, begin with one that has no
         * suffix, and the five marker_shelter_in_place_ images have no such entry. Each shared
         * suffix is 90 apart: confirmed is 2131165344 and 2131165434, unknown is 2131165348 and
         * 2131165438. That follows from how many names sort between the two runs, not from any
         * rule the IDs keep.
         */
        public static int ic_shelter_in_place = 2131165343;
        public static int ic_shelter_in_place_confirmed = 2131165344;
        public static int ic_shelter_in_place_critical = 2131165345;
        public static int ic_shelter_in_place_healthy = 2131165346;
        public static int ic_shelter_in_place_probable = 2131165347;
        public static int ic_shelter_in_place_unknown = 2131165348;
        /**
         * ic_structure_destroyed to ic_structure_no_damage (2131165349 to 2131165352) list
         * destroyed, heavy, light and no damage. marker_structure_ (2131165439 to 2131165442) and
         * the multi_residence images use the same order. Each structure marker is 90 above its
         * icon, while each multi_residence marker is 88 above its icon (2131165333 to 2131165421).
         */
        public static int ic_structure_destroyed = 2131165349;
        public static int ic_structure_heavy_damage = 2131165350;
        public static int ic_structure_light_damage = 2131165351;
        public static int ic_structure_no_damage = 2131165352;
        public static int ic_targeted_search = 2131165353;
        public static int ic_task_done = 2131165354;
        public static int ic_task_undone = 2131165355;
        public static int ic_toolbar_barcode = 2131165356;
        public static int ic_toolbar_filter = 2131165357;
        public static int ic_toolbar_filter_active = 2131165358;
        public static int ic_toolbar_placement = 2131165359;
        public static int ic_toolbar_settings = 2131165360;
        public static int ic_twentytwo = 2131165361;
        public static int ic_vehicle = 2131165362;
        /**
         * The ic_victim_ run has six images (2131165363 to 2131165368). marker_victim_ has seven
         * base names, counting marker_victim_ftl_pot, and most of them have _inactive partners, so
         * the offsets drift. confirmed is 87 apart (to 2131165450), ftl_confirmed 88 (2131165364
         * to 2131165452) and ftl_potential 90 (2131165365 to 2131165455).
         */
        public static int ic_victim_confirmed = 2131165363;
        public static int ic_victim_ftl_confirmed = 2131165364;
        public static int ic_victim_ftl_potential = 2131165365;
        public static int ic_victim_ftl_removed = 2131165366;
        public static int ic_victim_potential = 2131165367;
        public static int ic_victim_rescued = 2131165368;
        public static int icon_request_nobg = 2131165369;
        public static int marker_blockage = 2131165370;
        public static int marker_blockage_inactive = 2131165371;
        public static int marker_ccp = 2131165372;
        public static int marker_ccp_inactive = 2131165373;
        /**
         * The marker_extra_ images spell their numbers out and sort by the words, so twentyfour is
         * 2131165374, twentyone 2131165375, twentythree 2131165376 and twentytwo 2131165377.
         * Adding 75 to ic_extra_21 (2131165299) gives 2131165374, which is
         * marker_extra_twentyfour, not twentyone, so no arithmetic maps the ic_extra_ run onto
         * these.
         */
        public static int marker_extra_twentyfour = 2131165374;
        public static int marker_extra_twentyone = 2131165375;
        public static int marker_extra_twentythree = 2131165376;
        public static int marker_extra_twentytwo = 2131165377;
        public static int marker_flood = 2131165378;
        public static int marker_hazard_animal = 2131165379;
        public static int marker_hazard_blank = 2131165380;
        public static int marker_hazard_fire = 2131165381;
        public static int marker_hazard_generic = 2131165382;
        public static int marker_hazard_hazmat = 2131165383;
        public static int marker_helicopter = 2131165384;
        /**
         * From here to 2131165402, each marker_inside_structure image is followed by its _inactive
         * variant at the next value. Counted from 2131165385, active images sit at even offsets 0
         * to 16 and inactive ones at odd offsets 1 to 17, giving nine pairs in eighteen values.
         */
        public static int marker_inside_structure = 2131165385;
        public static int marker_inside_structure_inactive = 2131165386;
        public static int marker_inside_structure_task_done = 2131165387;
        public static int marker_inside_structure_task_done_inactive = 2131165388;
        public static int marker_inside_structure_task_undone = 2131165389;
        public static int marker_inside_structure_task_undone_inactive = 2131165390;
        public static int marker_inside_structure_victim_confirmed = 2131165391;
        public static int marker_inside_structure_victim_confirmed_inactive = 2131165392;
        public static int marker_inside_structure_victim_ftl_confirmed = 2131165393;
        public static int marker_inside_structure_victim_ftl_confirmed_inactive = 2131165394;
        public static int marker_inside_structure_victim_ftl_potential = 2131165395;
        public static int marker_inside_structure_victim_ftl_potential_inactive = 2131165396;
        public static int marker_inside_structure_victim_ftl_rescued = 2131165397;
        public static int marker_inside_structure_victim_ftl_rescued_inactive = 2131165398;
        public static int marker_inside_structure_victim_potential = 2131165399;
        public static int marker_inside_structure_victim_potential_inactive = 2131165400;
        public static int marker_inside_structure_victim_rescued = 2131165401;
        public static int marker_inside_structure_victim_rescued_inactive = 2131165402;
        /**
         * The marker_inside_vehicle_ run starts at task_done (2131165403) and has no entry without
         * a suffix ahead of it, unlike the structure run. The offset from a structure marker to
         * the vehicle marker with the same suffix is therefore 16
         * (marker_inside_structure_task_done 2131165387 to 2131165403), not the 18 values the
         * structure run spans.
         */
        public static int marker_inside_vehicle_task_done = 2131165403;
        public static int marker_inside_vehicle_task_done_inactive = 2131165404;
        public static int marker_inside_vehicle_task_undone = 2131165405;
        public static int marker_inside_vehicle_task_undone_inactive = 2131165406;
        public static int marker_inside_vehicle_victim_confirmed = 2131165407;
        public static int marker_inside_vehicle_victim_confirmed_inactive = 2131165408;
        public static int marker_inside_vehicle_victim_ftl_confirmed = 2131165409;
        public static int marker_inside_vehicle_victim_ftl_confirmed_inactive = 2131165410;
        public static int marker_inside_vehicle_victim_ftl_potential = 2131165411;
        public static int marker_inside_vehicle_victim_ftl_potential_inactive = 2131165412;
        public static int marker_inside_vehicle_victim_ftl_rescued = 2131165413;
        public static int marker_inside_vehicle_victim_ftl_rescued_inactive = 2131165414;
        public static int marker_inside_vehicle_victim_potential = 2131165415;
        public static int marker_inside_vehicle_victim_potential_inactive = 2131165416;
        public static int marker_inside_vehicle_victim_rescued = 2131165417;
        public static int marker_inside_vehicle_victim_rescued_inactive = 2131165418;
        public static int marker_inside_vehmarkerle = 2131165419;
        public static int marker_inside_vehmarkerle_inactive = 2131165420;
        /**
         * The four marker_multi_residence_ images (2131165421 to 2131165424) and the five shelter
         * markers after them have no _inactive variants. The same is true of the structure, hazard
         * and extra markers, whereas the search, task and vehicle markers do have inactive
         * partners. A lookup that builds an inactive image name finds no field for these.
         */
        public static int marker_multi_residence_destroyed = 2131165421;
        public static int marker_multi_residence_heavy_damage = 2131165422;
        public static int marker_multi_residence_light_damage = 2131165423;
        public static int marker_multi_residence_no_damage = 2131165424;
        public static int marker_photo = 2131165425;
        public static int marker_search_complete = 2131165426;
        public static int marker_search_complete_inactive = 2131165427;
        public static int marker_search_incomplete = 2131165428;
        public static int marker_search_incomplete_inactive = 2131165429;
        public static int marker_search_not_started = 2131165430;
        public static int marker_search_not_started_inactive = 2131165431;
        public static int marker_search_partial = 2131165432;
        public static int marker_search_partial_inactive = 2131165433;
        public static int marker_shelter_in_place_confirmed = 2131165434;
        public static int marker_shelter_in_place_critical = 2131165435;
        public static int marker_shelter_in_place_healthy = 2131165436;
        public static int marker_shelter_in_place_probable = 2131165437;
        public static int marker_shelter_in_place_unknown = 2131165438;
        public static int marker_structure_destroyed = 2131165439;
        public static int marker_structure_heavy_damage = 2131165440;
        public static int marker_structure_light_damage = 2131165441;
        public static int marker_structure_no_damage = 2131165442;
        public static int marker_targeted_search = 2131165443;
        public static int marker_task_done = 2131165444;
        public static int marker_task_done_inactive = 2131165445;
        public static int marker_task_undone = 2131165446;
        public static int marker_task_undone_inactive = 2131165447;
        public static int marker_vehicle = 2131165448;
        public static int marker_vehicle_inactive = 2131165449;
        public static int marker_victim_confirmed = 2131165450;
        public static int marker_victim_confirmed_inactive = 2131165451;
        public static int marker_victim_ftl_confirmed = 2131165452;
        public static int marker_victim_ftl_confirmed_inactive = 2131165453;
        /**
         * Has no _inactive partner, so it breaks the active/inactive pairing of the victim markers
         * around it. marker_victim_ftl_confirmed_inactive is 2131165453, this is 2131165454, and
         * the ftl_potential pair then starts at 2131165455. A rule such as inactive equals active
         * plus one holds within each pair only, not by position in the run.
         */
        public static int marker_victim_ftl_pot = 2131165454;
        public static int marker_victim_ftl_potential = 2131165455;
        public static int marker_victim_ftl_potential_inactive = 2131165456;
        public static int marker_victim_ftl_removed = 2131165457;
        public static int marker_victim_ftl_removed_inactive = 2131165458;
        public static int marker_victim_potential = 2131165459;
        public static int marker_victim_potential_inactive = 2131165460;
        public static int marker_victim_rescued = 2131165461;
        public static int marker_victim_rescued_inactive = 2131165462;
        /**
         * Two button backgrounds with three states each, but not the same three. The blue set is
         * bg, disabled and pressed (2131165463 to 2131165465), and the dark set is bg, disabled
         * and selected (2131165466 to 2131165468), so a state name found in one set has no match
         * in the other.
         */
        public static int new_blue_button_bg = 2131165463;
        public static int new_blue_button_disabled = 2131165464;
        public static int new_blue_button_pressed = 2131165465;
        public static int new_dark_button_bg = 2131165466;
        public static int new_dark_button_disabled = 2131165467;
        public static int new_dark_button_selected = 2131165468;
        public static int outline_black_background = 2131165481;
        public static int outline_gray_background = 2131165482;
        public static int rectangle = 2131165483;
        public static int structure_entry = 2131165484;
        public static int structure_entry_bg = 2131165485;
        public static int structure_entry_pressed = 2131165486;
        public static int structure_entry_selected = 2131165487;
        public static int switch_selector_track = 2131165488;
        public static int switch_thumb_selector = 2131165489;
        public static int tab_button_bg = 2131165490;
        /**
         * Seven tab_ images from 2131165491 to 2131165497. The selected and unselected groups each
         * hold focused, plain and pressed variants in that order (2131165492 to 2131165494 and
         * 2131165495 to 2131165497), so each selected image is its unselected counterpart minus 3.
         */
        public static int tab_indicator_holo = 2131165491;
        public static int tab_selected_focused_holo = 2131165492;
        public static int tab_selected_holo = 2131165493;
        public static int tab_selected_pressed_holo = 2131165494;
        public static int tab_unselected_focused_holo = 2131165495;
        public static int tab_unselected_holo = 2131165496;
        public static int tab_unselected_pressed_holo = 2131165497;
        public static int time_ascending = 2131165498;
        public static int time_descending = 2131165499;
        public static int time_sort = 2131165500;
        public static int time_sort_disabled = 2131165501;
        public static int toggle_bg_checked = 2131165502;
        public static int toggle_bg_default = 2131165503;
        public static int toggle_bg_disabled = 2131165504;
        public static int toggle_btn_gray = 2131165505;
        /**
         * triangle, triangle_blank and the four direction images take 2131165508 to 2131165513.
         * The directions come in alphabetical order, down, left, right, up, which is not a
         * rotation order.
         */
        public static int triangle = 2131165508;
        public static int triangle_blank = 2131165509;
        public static int triangle_down = 2131165510;
        public static int triangle_left = 2131165511;
        public static int triangle_right = 2131165512;
        public static int triangle_up = 2131165513;
        /**
         * DrawableRes.undo (2131165514) and ViewIdRes.undo (2131231308) share a simple name but
         * not a value. Code that imports both nested classes has to qualify the reference to get
         * the right one.
         */
        public static int undo = 2131165514;
        public static int wasp_app_icon_white100 = 2131165515;
        public static int widget_background = 2131165516;
        /**
         * x_empty, x_full and x_partial end the drawables at 2131165517 to 2131165519.
         * Alphabetical order puts partial last, so the values do not run empty, partial, full.
         */
        public static int x_empty = 2131165517;
        public static int x_full = 2131165518;
        public static int x_partial = 2131165519;
    }

    /**
     * 525 view IDs between 2131230790 and 2131231549, a range of 760, so 235 numbers in that span
     * have no field here. A view ID only identifies a view and is not tied to one layout, so the
     * same value can mark views in several layouts. View.findViewById returns the first descendant
     * it finds with the requested ID.
     */
    public static final class ViewIdRes {
        private ViewIdRes() {}

        public static int all_name = 2131230790;
        public static int areaCreateCircle = 2131230796;
        public static int areaCreateRectangle = 2131230797;
        public static int background = 2131230804;
        public static int categoryTitle = 2131230820;
        /**
         * Five IDs, 2131230834 to 2131230838: an icon and a radio for complete, an icon and a
         * radio for partial, then complete_search_radio_group. The group's name sorts after its
         * members, so it takes the highest of the five values, not the lowest.
         */
        public static int complete_search_complete_icon = 2131230834;
        public static int complete_search_complete_radio = 2131230835;
        public static int complete_search_partial_icon = 2131230836;
        public static int complete_search_partial_radio = 2131230837;
        public static int complete_search_radio_group = 2131230838;
        /**
         * Ten dashboard_ IDs run without a gap from 2131230847 to 2131230856, and the next field,
         * datapackageIcon at 2131230857, continues the run. Contiguous values do not mark where a
         * group of names ends.
         */
        public static int dashboard_header_layout = 2131230847;
        public static int dashboard_header_text_layout = 2131230848;
        public static int dashboard_icon = 2131230849;
        public static int dashboard_info_notes = 2131230850;
        public static int dashboard_search_expand_icon = 2131230851;
        public static int dashboard_search_status_text = 2131230852;
        public static int dashboard_search_view = 2131230853;
        public static int dashboard_tab_container = 2131230854;
        public static int dashboard_title_text = 2131230855;
        public static int dashboard_view_switcher = 2131230856;
        /**
         * datapackageIcon sorts ahead of datapackage_button because 'I' (73) precedes '_' (95) in
         * ASCII, so it holds 2131230857 and the underscore names follow at 2131230858 to
         * 2131230861.
         */
        public static int datapackageIcon = 2131230857;
        public static int datapackage_button = 2131230858;
        public static int datapackage_include_attachments = 2131230859;
        public static int datapackage_indicator = 2131230860;
        public static int datapackage_name = 2131230861;
        public static int description = 2131230868;
        public static int distanceItem = 2131230876;
        public static int expandIndicator = 2131230891;
        public static int expandableListView = 2131230893;
        public static int expandedListItem = 2131230894;
        public static int extraLayout = 2131230896;
        public static int full_description_layout = 2131230902;
        /**
         * The placement layouts share suffixes such as cnf_vic_counter and pot_vic_counter across
         * the generic, other, shelter, structure and vehicle prefixes. Different names sort
         * between them under each prefix, so their spacing varies: cnf to pot is 5 here
         * (2131230904 to 2131230909), 7 for other_, 8 for shelter_, 11 for structure_ and 9 for
         * vehicle_. One counter's ID cannot be derived from another's.
         */
        public static int generic_placement_cnf_ftl_vic_counter = 2131230903;
        public static int generic_placement_cnf_vic_counter = 2131230904;
        public static int generic_placement_notes_content_layout = 2131230905;
        public static int generic_placement_notes_text = 2131230906;
        public static int generic_placement_notes_title = 2131230907;
        public static int generic_placement_pot_ftl_vic_counter = 2131230908;
        public static int generic_placement_pot_vic_counter = 2131230909;
        public static int generic_placement_victim_confirmed_icon = 2131230910;
        public static int generic_placement_victim_fatal_confirmed_icon = 2131230911;
        public static int generic_placement_victim_fatal_potential_icon = 2131230912;
        public static int generic_placement_victim_potential_icon = 2131230913;
        public static int generic_placement_victim_title = 2131230914;
        public static int generic_placement_victims_layout = 2131230915;
        public static int hazardLayout = 2131230922;
        public static int hazard_dashboard_info_details = 2131230923;
        public static int hazard_edit_text = 2131230924;
        public static int hazard_header = 2131230925;
        public static int hazard_icon = 2131230926;
        public static int hazard_info_detail_label = 2131230927;
        public static int hazard_info_details_hitbox = 2131230928;
        public static int hazard_info_last_update_layout = 2131230929;
        public static int hazard_info_last_updated = 2131230930;
        public static int hazard_info_placement_details_layout = 2131230931;
        public static int hazard_info_placement_icon = 2131230932;
        public static int hazard_info_placement_icon_layout = 2131230933;
        public static int hazard_info_tab = 2131230934;
        public static int hazard_info_tab_details_layout = 2131230935;
        public static int hazard_info_type_spinner = 2131230936;
        public static int hazard_placement_details_layout = 2131230937;
        public static int hazard_placement_icon = 2131230938;
        public static int hazard_placement_icon_layout = 2131230939;
        public static int hazard_placement_notes_content_layout = 2131230940;
        public static int hazard_placement_notes_text = 2131230941;
        public static int hazard_placement_notes_title = 2131230942;
        public static int hazard_type_spinner = 2131230943;
        public static int hazards_checkbox = 2131230944;
        public static int hazards_layout = 2131230945;
        public static int iconLayout = 2131230951;
        public static int iconView = 2131230952;
        public static int iconsLeft = 2131230954;
        public static int iconsRight = 2131230955;
        public static int iconsetLayout = 2131230956;
        public static int iconsetScrollView = 2131230957;
        public static int iconsetSpinner = 2131230958;
        public static int info_detail_label = 2131230966;
        public static int info_details_hitbox = 2131230967;
        public static int info_hazard_icon = 2131230968;
        public static int info_last_update_layout = 2131230969;
        public static int info_last_updated = 2131230970;
        public static int info_tab = 2131230971;
        public static int info_tab_details_layout = 2131230972;
        public static int layoutSwitch = 2131230979;
        public static int listTitle = 2131230986;
        public static int list_area_button = 2131230987;
        public static int list_clear_button = 2131230988;
        public static int list_datapackage_icon = 2131230989;
        public static int list_header_layout = 2131230990;
        public static int list_type_button = 2131230992;
        public static int live_victims_checkbox = 2131230993;
        public static int live_victims_layout = 2131230994;
        public static int map_boundary_layout = 2131230995;
        public static int marker_icon = 2131230996;
        public static int markers_and_filter_tab_host = 2131230997;
        public static int markers_datapackage_icon = 2131230998;
        public static int markers_header_layout = 2131230999;
        public static int markers_layout_switch = 2131231000;
        public static int markers_novice_text = 2131231001;
        public static int markers_switch_layout = 2131231002;
        public static int multi_residenceLayout = 2131231008;
        public static int multi_residence_detailed_container = 2131231009;
        public static int multi_residence_skilled_container = 2131231010;
        /**
         * For each of the eight filter rows (hazards, live_victims, my_markers, my_team_marker,
         * shelters, structures, unresolved_requests, vehicles), the _checkbox ID is one below the
         * _layout ID. For example, my_markers_checkbox is 2131231012 and my_markers_layout is
         * 2131231013.
         */
        public static int my_markers_checkbox = 2131231012;
        public static int my_markers_layout = 2131231013;
        public static int my_team_marker_checkbox = 2131231014;
        public static int my_team_marker_layout = 2131231015;
        public static int new_location = 2131231019;
        public static int new_location_container = 2131231020;
        public static int new_location_label = 2131231021;
        public static int otherLayout = 2131231033;
        /**
         * other_placement_ has fifteen IDs (2131231034 to 2131231048), two more than
         * generic_placement_'s thirteen, because hazard_icon and hazard_layout sort in after the
         * two confirmed counters. Everything from the notes IDs onward therefore sits 2 further
         * along than the same suffix would under a thirteen-field prefix.
         */
        public static int other_placement_cnf_ftl_vic_counter = 2131231034;
        public static int other_placement_cnf_vic_counter = 2131231035;
        public static int other_placement_hazard_icon = 2131231036;
        public static int other_placement_hazard_layout = 2131231037;
        public static int other_placement_notes_content_layout = 2131231038;
        public static int other_placement_notes_text = 2131231039;
        public static int other_placement_notes_title = 2131231040;
        public static int other_placement_pot_ftl_vic_counter = 2131231041;
        public static int other_placement_pot_vic_counter = 2131231042;
        public static int other_placement_victim_confirmed_icon = 2131231043;
        public static int other_placement_victim_fatal_confirmed_icon = 2131231044;
        public static int other_placement_victim_fatal_potential_icon = 2131231045;
        public static int other_placement_victim_potential_icon = 2131231046;
        public static int other_placement_victim_title = 2131231047;
        public static int other_placement_victims_layout = 2131231048;
        public static int other_victims_layout = 2131231049;
        public static int pager = 2131231052;
        public static int photo_icon = 2131231059;
        public static int photo_icon_badge = 2131231060;
        public static int placement_clear_icon = 2131231061;
        public static int placement_content = 2131231062;
        public static int placement_coord_button = 2131231063;
        public static int placement_hazard_icon = 2131231064;
        public static int placement_hazard_layout = 2131231065;
        public static int placement_my_location_button = 2131231066;
        public static int placement_notes_content_layout = 2131231067;
        public static int placement_notes_text = 2131231068;
        public static int placement_notes_title = 2131231069;
        public static int placement_title = 2131231070;
        public static int quickedit_buttons = 2131231075;
        public static int relativeLayout = 2131231079;
        public static int request_create_location_button = 2131231080;
        public static int request_create_location_layout = 2131231081;
        public static int request_create_location_text = 2131231082;
        public static int request_create_need_text = 2131231083;
        public static int request_create_notes = 2131231084;
        public static int request_create_notes_layout = 2131231085;
        public static int request_item_button = 2131231086;
        public static int request_item_icon = 2131231087;
        public static int request_item_resolve_button = 2131231088;
        public static int request_item_resolved_layout = 2131231089;
        public static int request_item_resolved_text = 2131231090;
        public static int request_item_text_layout = 2131231091;
        public static int request_item_time = 2131231092;
        public static int request_item_title = 2131231093;
        public static int request_list_layout = 2131231094;
        public static int request_tab = 2131231095;
        public static int request_tab_add_request_button = 2131231096;
        public static int request_tab_button_layout = 2131231097;
        public static int requested_item = 2131231098;
        public static int requst_to = 2131231099;
        public static int result_controls = 2131231100;
        public static int shelterLayout = 2131231125;
        public static int shelter_dash_info_tab = 2131231126;
        public static int shelter_info_description_hitbox = 2131231127;
        public static int shelter_info_details_hitbox = 2131231128;
        public static int shelter_info_hazard_icon = 2131231129;
        public static int shelter_info_label = 2131231130;
        public static int shelter_info_last_update_layout = 2131231131;
        public static int shelter_info_last_updated = 2131231132;
        public static int shelter_info_tab_note_layout = 2131231133;
        public static int shelter_info_tab_top_layout = 2131231134;
        public static int shelter_notes = 2131231135;
        public static int shelter_placement_cnf_ftl_vic_counter = 2131231136;
        public static int shelter_placement_cnf_vic_counter = 2131231137;
        public static int shelter_placement_details_layout = 2131231138;
        public static int shelter_placement_icon = 2131231139;
        public static int shelter_placement_icon_layout = 2131231140;
        public static int shelter_placement_notes_content_layout = 2131231141;
        public static int shelter_placement_notes_text = 2131231142;
        public static int shelter_placement_notes_title = 2131231143;
        public static int shelter_placement_pot_ftl_vic_counter = 2131231144;
        public static int shelter_placement_pot_vic_counter = 2131231145;
        public static int shelter_placement_victim_confirmed_icon = 2131231146;
        public static int shelter_placement_victim_fatal_confirmed_icon = 2131231147;
        public static int shelter_placement_victim_fatal_potential_icon = 2131231148;
        public static int shelter_placement_victim_potential_icon = 2131231149;
        public static int shelter_placement_victim_title = 2131231150;
        public static int shelter_placement_victims_layout = 2131231151;
        public static int shelter_state_spinner = 2131231152;
        public static int shelters_checkbox = 2131231153;
        public static int shelters_layout = 2131231154;
        public static int skilledLayout = 2131231160;
        public static int sort_by_distance = 2131231162;
        public static int sort_by_time = 2131231163;
        public static int structureLayout = 2131231186;
        public static int structure_best_entry_spinner = 2131231187;
        public static int structure_fatality_victim_text = 2131231188;
        public static int structure_info_details_hitbox = 2131231189;
        public static int structure_info_dlg_building_type_spinner = 2131231190;
        public static int structure_info_dlg_cancel = 2131231191;
        public static int structure_info_dlg_confirm = 2131231192;
        public static int structure_info_dlg_construction_type_spinner = 2131231193;
        public static int structure_info_dlg_damage_icon = 2131231194;
        public static int structure_info_dlg_damage_spinner = 2131231195;
        /**
         * The four entry letters and their arrows alternate. Entries A to D are 2131231196,
         * 2131231198, 2131231200 and 2131231202, each arrow is its letter plus one, and
         * entry_other at 2131231204 has no arrow.
         */
        public static int structure_info_dlg_entry_A = 2131231196;
        public static int structure_info_dlg_entry_A_arrow = 2131231197;
        public static int structure_info_dlg_entry_B = 2131231198;
        public static int structure_info_dlg_entry_B_arrow = 2131231199;
        public static int structure_info_dlg_entry_C = 2131231200;
        public static int structure_info_dlg_entry_C_arrow = 2131231201;
        public static int structure_info_dlg_entry_D = 2131231202;
        public static int structure_info_dlg_entry_D_arrow = 2131231203;
        public static int structure_info_dlg_entry_other = 2131231204;
        /**
         * Two floor counters of three IDs each: above at 2131231205 with its decrement and
         * increment at 206 and 207, and below at 2131231208 with its decrement and increment at
         * 209 and 210. decrement sorts before increment, so each counter's decrease control comes
         * first.
         */
        public static int structure_info_dlg_floor_above = 2131231205;
        public static int structure_info_dlg_floor_above_decrement = 2131231206;
        public static int structure_info_dlg_floor_above_increment = 2131231207;
        public static int structure_info_dlg_floor_below = 2131231208;
        public static int structure_info_dlg_floor_below_decrement = 2131231209;
        public static int structure_info_dlg_floor_below_increment = 2131231210;
        public static int structure_info_dlg_notes = 2131231211;
        public static int structure_info_dlg_title = 2131231212;
        public static int structure_info_dlg_title_label = 2131231213;
        public static int structure_info_edit_button = 2131231214;
        public static int structure_info_entry_hitbox = 2131231215;
        public static int structure_info_hazard_icon = 2131231216;
        public static int structure_info_last_update_layout = 2131231217;
        public static int structure_info_last_updated = 2131231218;
        public static int structure_info_notes_hitbox = 2131231219;
        public static int structure_info_notes_text = 2131231220;
        public static int structure_info_tab = 2131231221;
        public static int structure_info_tab_buttons_layout = 2131231222;
        public static int structure_info_tab_entry = 2131231223;
        public static int structure_info_tab_notes_layout = 2131231224;
        public static int structure_info_tab_structure_const_floors = 2131231225;
        public static int structure_info_tab_structure_type = 2131231226;
        public static int structure_info_tab_top_layout = 2131231227;
        public static int structure_info_workflow_button = 2131231228;
        public static int structure_living_victim_text = 2131231229;
        public static int structure_placement_building_type_spinner = 2131231230;
        public static int structure_placement_cnf_ftl_vic_counter = 2131231231;
        public static int structure_placement_cnf_vic_counter = 2131231232;
        public static int structure_placement_construction_type_spinner = 2131231233;
        public static int structure_placement_details_layout = 2131231234;
        public static int structure_placement_hazard_icon = 2131231235;
        public static int structure_placement_header_layout = 2131231236;
        public static int structure_placement_icon = 2131231237;
        public static int structure_placement_icon_layout = 2131231238;
        public static int structure_placement_notes_content_layout = 2131231239;
        public static int structure_placement_notes_text = 2131231240;
        public static int structure_placement_notes_title = 2131231241;
        public static int structure_placement_pot_ftl_vic_counter = 2131231242;
        public static int structure_placement_pot_vic_counter = 2131231243;
        public static int structure_placement_victim_confirmed_icon = 2131231244;
        public static int structure_placement_victim_fatal_confirmed_icon = 2131231245;
        public static int structure_placement_victim_fatal_potential_icon = 2131231246;
        public static int structure_placement_victim_potential_icon = 2131231247;
        public static int structure_placement_victim_title = 2131231248;
        public static int structure_placement_victims_layout = 2131231249;
        public static int structure_search_bottom_buttons = 2131231250;
        public static int structure_search_ended_layout = 2131231251;
        public static int structure_search_ended_text = 2131231252;
        public static int structure_search_enter_button = 2131231253;
        public static int structure_search_exit_button = 2131231254;
        public static int structure_search_hazard_image = 2131231255;
        public static int structure_search_hazard_layout = 2131231256;
        public static int structure_search_hazard_text = 2131231257;
        public static int structure_search_new_button = 2131231258;
        public static int structure_search_partial_circle = 2131231259;
        public static int structure_search_request_tab_button = 2131231260;
        public static int structure_search_started_layout = 2131231261;
        public static int structure_search_started_text = 2131231262;
        public static int structure_search_structure_tab_button = 2131231263;
        public static int structure_search_victim_layout = 2131231264;
        public static int structure_search_victim_tab_button = 2131231265;
        public static int structure_search_victim_text = 2131231266;
        public static int structure_search_x_image = 2131231267;
        public static int structure_search_x_layout = 2131231268;
        public static int structures_checkbox = 2131231269;
        public static int structures_layout = 2131231270;
        public static int subtype_layout = 2131231273;
        public static int subtype_spinner = 2131231274;
        public static int tab_title = 2131231277;
        public static int tabs = 2131231278;
        public static int team_edit_text = 2131231287;
        public static int team_header = 2131231288;
        public static int team_icon = 2131231289;
        public static int timeItem = 2131231295;
        public static int type_display_string = 2131231305;
        public static int type_info_icon = 2131231306;
        public static int undo = 2131231308;
        public static int undo_last_marker_icon = 2131231309;
        public static int unresolved_requests_checkbox = 2131231311;
        public static int unresolved_requests_layout = 2131231312;
        public static int vehicle_dash_info_tab = 2131231315;
        public static int vehicle_info_description_hitbox = 2131231316;
        public static int vehicle_info_description_text = 2131231317;
        public static int vehicle_info_details_hitbox = 2131231318;
        public static int vehicle_info_dlg_cancel = 2131231319;
        public static int vehicle_info_dlg_confirm = 2131231320;
        public static int vehicle_info_dlg_hazard_icon = 2131231321;
        public static int vehicle_info_dlg_hazard_layout = 2131231322;
        public static int vehicle_info_dlg_hazard_set_text = 2131231323;
        public static int vehicle_info_dlg_license = 2131231324;
        public static int vehicle_info_dlg_make = 2131231325;
        public static int vehicle_info_dlg_model = 2131231326;
        public static int vehicle_info_dlg_notes = 2131231327;
        public static int vehicle_info_dlg_title = 2131231328;
        public static int vehicle_info_dlg_title_label = 2131231329;
        public static int vehicle_info_dlg_type_spinner = 2131231330;
        public static int vehicle_info_dlg_year = 2131231331;
        public static int vehicle_info_edit_button = 2131231332;
        public static int vehicle_info_hazard_icon = 2131231333;
        public static int vehicle_info_label = 2131231334;
        public static int vehicle_info_last_update_layout = 2131231335;
        public static int vehicle_info_last_updated = 2131231336;
        public static int vehicle_info_tab_buttons_layout = 2131231337;
        public static int vehicle_info_tab_description_layout = 2131231338;
        public static int vehicle_info_tab_note_layout = 2131231339;
        public static int vehicle_info_tab_top_layout = 2131231340;
        public static int vehicle_placement_cnf_ftl_vic_counter = 2131231341;
        public static int vehicle_placement_cnf_vic_counter = 2131231342;
        public static int vehicle_placement_details_layout = 2131231343;
        public static int vehicle_placement_hazard_icon = 2131231344;
        public static int vehicle_placement_icon = 2131231345;
        public static int vehicle_placement_icon_layout = 2131231346;
        public static int vehicle_placement_notes_content_layout = 2131231347;
        public static int vehicle_placement_notes_text = 2131231348;
        public static int vehicle_placement_notes_title = 2131231349;
        public static int vehicle_placement_pot_ftl_vic_counter = 2131231350;
        public static int vehicle_placement_pot_vic_counter = 2131231351;
        public static int vehicle_placement_victim_confirmed_icon = 2131231352;
        public static int vehicle_placement_victim_fatal_confirmed_icon = 2131231353;
        public static int vehicle_placement_victim_fatal_potential_icon = 2131231354;
        public static int vehicle_placement_victim_potential_icon = 2131231355;
        public static int vehicle_placement_victim_title = 2131231356;
        public static int vehicle_placement_victims_layout = 2131231357;
        public static int vehicle_type_info_spinner = 2131231358;
        public static int vehicle_type_spinner = 2131231359;
        public static int vehicles_checkbox = 2131231360;
        public static int vehicles_layout = 2131231361;
        /**
         * Four counter blocks, each with count, dec, inc and layout at offsets 0 to 3. The blocks
         * start at 2131231363 (cnf), 2131231368 (ftl_cnf), 2131231372 (ftl_pot) and 2131231376
         * (pot). The gap of five before ftl_cnf comes from vic_count_dlg_heading at 2131231367,
         * and vic_ftl_count_dlg_heading follows the last block at 2131231380.
         */
        public static int vic_count_cnf_count = 2131231363;
        public static int vic_count_cnf_dec = 2131231364;
        public static int vic_count_cnf_inc = 2131231365;
        public static int vic_count_cnf_layout = 2131231366;
        public static int vic_count_dlg_heading = 2131231367;
        public static int vic_count_ftl_cnf_count = 2131231368;
        public static int vic_count_ftl_cnf_dec = 2131231369;
        public static int vic_count_ftl_cnf_inc = 2131231370;
        public static int vic_count_ftl_cnf_layout = 2131231371;
        public static int vic_count_ftl_pot_count = 2131231372;
        public static int vic_count_ftl_pot_dec = 2131231373;
        public static int vic_count_ftl_pot_inc = 2131231374;
        public static int vic_count_ftl_pot_layout = 2131231375;
        public static int vic_count_pot_count = 2131231376;
        public static int vic_count_pot_dec = 2131231377;
        public static int vic_count_pot_inc = 2131231378;
        public static int vic_count_pot_layout = 2131231379;
        public static int vic_ftl_count_dlg_heading = 2131231380;
        public static int victimLayout = 2131231381;
        public static int victim_age_group = 2131231382;
        public static int victim_delete_button = 2131231383;
        public static int victim_evac_button = 2131231384;
        public static int victim_evacuation_status_group = 2131231385;
        public static int victim_fatality_button = 2131231386;
        public static int victim_fatality_checkbox = 2131231387;
        public static int victim_fatality_layout = 2131231388;
        public static int victim_info_details_hitbox = 2131231389;
        public static int victim_info_details_text = 2131231390;
        public static int victim_info_dlg_cancel = 2131231391;
        public static int victim_info_dlg_confirm = 2131231392;
        public static int victim_info_dlg_damage_icon = 2131231393;
        public static int victim_info_dlg_damage_spinner = 2131231394;
        public static int victim_info_dlg_location_details = 2131231395;
        public static int victim_info_dlg_location_icon = 2131231396;
        public static int victim_info_dlg_location_layout = 2131231397;
        public static int victim_info_dlg_location_spinner = 2131231398;
        public static int victim_info_dlg_notes = 2131231399;
        public static int victim_info_dlg_title = 2131231400;
        public static int victim_info_dlg_title_label = 2131231401;
        public static int victim_info_edit_button = 2131231402;
        public static int victim_info_goto_object_button = 2131231403;
        public static int victim_info_last_update_layout = 2131231404;
        public static int victim_info_last_updated = 2131231405;
        public static int victim_info_location_icon = 2131231406;
        public static int victim_info_location_layout = 2131231407;
        public static int victim_info_object_location_layout = 2131231408;
        public static int victim_info_object_location_subtitle = 2131231409;
        public static int victim_info_object_location_title = 2131231410;
        public static int victim_info_tab = 2131231411;
        public static int victim_info_tab_buttons_layout = 2131231412;
        public static int victim_info_tab_details_layout = 2131231413;
        public static int victim_info_tab_top_layout = 2131231414;
        public static int victim_info_update_status = 2131231415;
        public static int victim_item_icon = 2131231416;
        public static int victim_item_text_layout = 2131231417;
        public static int victim_item_time = 2131231418;
        public static int victim_item_title = 2131231419;
        public static int victim_list_layout = 2131231420;
        public static int victim_location_button = 2131231421;
        public static int victim_location_hitbox = 2131231422;
        public static int victim_med_evac_button = 2131231423;
        public static int victim_movement_status_group = 2131231424;
        public static int victim_placement_icon = 2131231425;
        public static int victim_placement_icon_layout = 2131231426;
        public static int victim_request_button = 2131231427;
        public static int victim_rescue_button = 2131231428;
        public static int victim_rescue_status = 2131231429;
        public static int victim_rescue_status_title = 2131231430;
        public static int victim_sex_group = 2131231431;
        public static int victim_shelter_button = 2131231432;
        public static int victim_status = 2131231433;
        public static int victim_status_text_layout = 2131231434;
        public static int victim_tab = 2131231435;
        public static int victim_tab_add_victim_button = 2131231436;
        public static int victim_tab_add_victim_button_subtext = 2131231437;
        public static int victim_tab_bulk_add_victim_button = 2131231438;
        public static int victim_tab_button_layout = 2131231439;
        public static int victim_tab_confirm_button = 2131231440;
        public static int victim_tab_header_layout = 2131231441;
        /**
         * The same count, dec, inc order as the vic_count_ blocks, at 2131231442 to 2131231444,
         * with victim_tab_pot_victim_icon next at 2131231445.
         */
        public static int victim_tab_pot_count = 2131231442;
        public static int victim_tab_pot_dec = 2131231443;
        public static int victim_tab_pot_inc = 2131231444;
        public static int victim_tab_pot_victim_icon = 2131231445;
        public static int victim_tab_potential_layout = 2131231446;
        public static int victim_type_layout = 2131231447;
        public static int victim_type_spinner = 2131231448;
        public static int viewCollapse = 2131231449;
        public static int viewCollapseImage = 2131231450;
        /**
         * Four extra buttons with _1 and _2 copies, 2131231453 to 2131231460. The _1 copy of each
         * number is at an odd offset from 2131231453 minus one, so extra22_1 is 2131231455 and
         * extra22_2 is 2131231456.
         */
        public static int wasp_placement_extra21_1 = 2131231453;
        public static int wasp_placement_extra21_2 = 2131231454;
        public static int wasp_placement_extra22_1 = 2131231455;
        public static int wasp_placement_extra22_2 = 2131231456;
        public static int wasp_placement_extra23_1 = 2131231457;
        public static int wasp_placement_extra23_2 = 2131231458;
        public static int wasp_placement_extra24_1 = 2131231459;
        public static int wasp_placement_extra24_2 = 2131231460;
        /**
         * Each of the eight wasp_placement_ category headings (extra, hazard, multi_residence,
         * other, shelter, structure, vehicle, victim) has title, title2 and title2_collapse IDs in
         * that order at three consecutive values. Here they are 2131231461 to 2131231463; for
         * hazard they are 2131231469 to 2131231471.
         */
        public static int wasp_placement_extra_title = 2131231461;
        public static int wasp_placement_extra_title2 = 2131231462;
        public static int wasp_placement_extra_title2_collapse = 2131231463;
        /**
         * A placement button with a second copy uses the suffix 2, which sits one above it:
         * wasp_placement_flood is 2131231464 and flood2 is 2131231465. Layout IDs such as
         * wasp_placement_multi_residence_layout (2131231477) have no twin. The targeted search and
         * extra buttons use _1 and _2 instead.
         */
        public static int wasp_placement_flood = 2131231464;
        public static int wasp_placement_flood2 = 2131231465;
        public static int wasp_placement_hazard_blank = 2131231466;
        public static int wasp_placement_hazard_blank2 = 2131231467;
        public static int wasp_placement_hazard_layout = 2131231468;
        public static int wasp_placement_hazard_title = 2131231469;
        public static int wasp_placement_hazard_title2 = 2131231470;
        public static int wasp_placement_hazard_title2_collapse = 2131231471;
        public static int wasp_placement_helicopter = 2131231472;
        public static int wasp_placement_helicopter2 = 2131231473;
        public static int wasp_placement_last_marker_layout = 2131231474;
        public static int wasp_placement_multi_residence_destroyed = 2131231475;
        public static int wasp_placement_multi_residence_destroyed2 = 2131231476;
        public static int wasp_placement_multi_residence_layout = 2131231477;
        public static int wasp_placement_multi_residence_no_damage = 2131231478;
        public static int wasp_placement_multi_residence_no_damage2 = 2131231479;
        public static int wasp_placement_multi_residence_severe_damage = 2131231480;
        public static int wasp_placement_multi_residence_severe_damage2 = 2131231481;
        public static int wasp_placement_multi_residence_slight_damage = 2131231482;
        public static int wasp_placement_multi_residence_slight_damage2 = 2131231483;
        public static int wasp_placement_multi_residence_title = 2131231484;
        public static int wasp_placement_multi_residence_title2 = 2131231485;
        public static int wasp_placement_multi_residence_title2_collapse = 2131231486;
        public static int wasp_placement_other_title = 2131231487;
        public static int wasp_placement_other_title2 = 2131231488;
        public static int wasp_placement_other_title2_collapse = 2131231489;
        public static int wasp_placement_shelter_blank = 2131231490;
        public static int wasp_placement_shelter_blank2 = 2131231491;
        public static int wasp_placement_shelter_green = 2131231492;
        public static int wasp_placement_shelter_green2 = 2131231493;
        public static int wasp_placement_shelter_layout = 2131231494;
        public static int wasp_placement_shelter_orange = 2131231495;
        public static int wasp_placement_shelter_orange2 = 2131231496;
        public static int wasp_placement_shelter_red = 2131231497;
        public static int wasp_placement_shelter_red2 = 2131231498;
        public static int wasp_placement_shelter_title = 2131231499;
        public static int wasp_placement_shelter_title2 = 2131231500;
        public static int wasp_placement_shelter_title2_collapse = 2131231501;
        public static int wasp_placement_shelter_yellow = 2131231502;
        public static int wasp_placement_shelter_yellow2 = 2131231503;
        public static int wasp_placement_structure_destroyed = 2131231504;
        public static int wasp_placement_structure_destroyed2 = 2131231505;
        public static int wasp_placement_structure_layout = 2131231506;
        public static int wasp_placement_structure_no_damage = 2131231507;
        public static int wasp_placement_structure_no_damage2 = 2131231508;
        public static int wasp_placement_structure_severe_damage = 2131231509;
        public static int wasp_placement_structure_severe_damage2 = 2131231510;
        public static int wasp_placement_structure_slight_damage = 2131231511;
        public static int wasp_placement_structure_slight_damage2 = 2131231512;
        public static int wasp_placement_structure_title = 2131231513;
        public static int wasp_placement_structure_title2 = 2131231514;
        public static int wasp_placement_structure_title2_collapse = 2131231515;
        /**
         * Uses _1 and _2 (2131231516 and 2131231517) rather than the plain and 2 suffixes of its
         * neighbours, so a lookup that appends 2 to a base name finds no field here.
         */
        public static int wasp_placement_targeted_search_1 = 2131231516;
        public static int wasp_placement_targeted_search_2 = 2131231517;
        public static int wasp_placement_vehicle = 2131231518;
        public static int wasp_placement_vehicle2 = 2131231519;
        public static int wasp_placement_vehicle_layout = 2131231520;
        public static int wasp_placement_vehicle_layout2 = 2131231521;
        public static int wasp_placement_vehicle_title = 2131231522;
        public static int wasp_placement_vehicle_title2 = 2131231523;
        public static int wasp_placement_vehicle_title2_collapse = 2131231524;
        public static int wasp_placement_victim = 2131231525;
        public static int wasp_placement_victim2 = 2131231526;
        public static int wasp_placement_victim_fatality = 2131231527;
        public static int wasp_placement_victim_fatality2 = 2131231528;
        public static int wasp_placement_victim_fatality_potential = 2131231529;
        public static int wasp_placement_victim_fatality_potential2 = 2131231530;
        public static int wasp_placement_victim_layout = 2131231531;
        public static int wasp_placement_victim_potential = 2131231532;
        public static int wasp_placement_victim_potential2 = 2131231533;
        public static int wasp_placement_victim_title = 2131231534;
        public static int wasp_placement_victim_title2 = 2131231535;
        public static int wasp_placement_victim_title2_collapse = 2131231536;
        /**
         * Six wasp_scanner_ IDs, 2131231537 to 2131231542, consecutive and sorted by suffix:
         * camera_preview, close_button, location_spinner, rescan_button, status, toolbar.
         */
        public static int wasp_scanner_camera_preview = 2131231537;
        public static int wasp_scanner_close_button = 2131231538;
        public static int wasp_scanner_location_spinner = 2131231539;
        public static int wasp_scanner_rescan_button = 2131231540;
        public static int wasp_scanner_status = 2131231541;
        public static int wasp_scanner_toolbar = 2131231542;
        /**
         * Five workflow_ IDs close the class at 2131231545 to 2131231549.
         * workflow_layout_quickedit sits one above workflow_layout because its name extends that
         * one.
         */
        public static int workflow_icon = 2131231545;
        public static int workflow_layout = 2131231546;
        public static int workflow_layout_quickedit = 2131231547;
        public static int workflow_spinner = 2131231548;
        public static int workflow_status_layout = 2131231549;
    }

    /**
     * 65 layout IDs between 2131427356 and 2131427431. The 11 numbers without a field are
     * 2131427357, six after markers_tab (2131427399 to 2131427404), three after request_list_item
     * (2131427407 to 2131427409) and 2131427417.
     */
    public static final class LayoutRes {
        private LayoutRes() {}

        public static int barcode_scan_view = 2131427356;
        public static int dashboard_view_container = 2131427358;
        public static int datapackage_icon = 2131427359;
        /**
         * Eight dialog_ layouts are consecutive, 2131427360 to 2131427367.
         * dialog_victim_count_entry (2131427366) sorts before dialog_victim_info (2131427367)
         * because 'c' precedes 'i'.
         */
        public static int dialog_area_create = 2131427360;
        public static int dialog_datapackage_name = 2131427361;
        public static int dialog_filter_selection = 2131427362;
        public static int dialog_request_create = 2131427363;
        public static int dialog_structure_info = 2131427364;
        public static int dialog_vehicle_info = 2131427365;
        public static int dialog_victim_count_entry = 2131427366;
        public static int dialog_victim_info = 2131427367;
        public static int dynamic_marker_category = 2131427368;
        public static int dynamic_marker_icon = 2131427369;
        public static int end_search_dialog = 2131427370;
        public static int enum_toggle_button = 2131427371;
        public static int enum_toggle_button_large = 2131427372;
        public static int filter_selection = 2131427373;
        public static int fragment_dynamic_marker = 2131427374;
        public static int generic_dashboard_dropdown = 2131427375;
        public static int generic_info_tab = 2131427376;
        public static int generic_other_quick_edit_content = 2131427377;
        public static int generic_quick_edit_content = 2131427378;
        public static int generic_quick_edit_dropdown = 2131427379;
        public static int generic_request_tab = 2131427380;
        public static int generic_victim_quick_edit_content = 2131427381;
        public static int generic_victim_tab = 2131427382;
        /**
         * Each *_dashboard_info_tab layout has a *_quick_edit_content partner one to three values
         * above it, depending on what sorts between them. Hazard is 2131427383 and 2131427385,
         * shelter 2131427410 and 2131427411, structure 2131427414 and 2131427416, vehicle
         * 2131427422 and 2131427423, and victim 2131427424 and 2131427427.
         */
        public static int hazard_dashboard_info_tab = 2131427383;
        public static int hazard_input_dialog = 2131427384;
        public static int hazard_quick_edit_content = 2131427385;
        public static int iconset_spinner_item_main = 2131427386;
        public static int marker_filter_result_list_child_item = 2131427387;
        public static int marker_filter_result_list_parent_item = 2131427388;
        public static int marker_list_tab = 2131427389;
        public static int markers_and_filters = 2131427390;
        public static int markers_and_filters_new = 2131427391;
        /**
         * Three detailed/skilled pairs, each with the detailed layout one below the skilled one:
         * multi_residence at 2131427392 and 2131427393, shelter at 2131427394 and 2131427395,
         * structure at 2131427396 and 2131427397.
         */
        public static int markers_multi_residence_detailed = 2131427392;
        public static int markers_multi_residence_skilled = 2131427393;
        public static int markers_shelter_detailed = 2131427394;
        public static int markers_shelter_skilled = 2131427395;
        public static int markers_structure_detailed = 2131427396;
        public static int markers_structure_skilled = 2131427397;
        public static int markers_tab = 2131427398;
        public static int photo_attachment = 2131427405;
        public static int request_list_item = 2131427406;
        public static int shelter_dashboard_info_tab = 2131427410;
        public static int shelter_quick_edit_content = 2131427411;
        /**
         * Spinner item layouts are spread out by name rather than grouped:
         * iconset_spinner_item_main is 2131427386, small_spinner_item 2131427412, spinner_item
         * 2131427413, transparent_spinner_item 2131427419 and type_spinner_item 2131427420.
         */
        public static int small_spinner_item = 2131427412;
        public static int spinner_item = 2131427413;
        public static int structure_dashboard_info_tab = 2131427414;
        public static int structure_dashboard_search_interface = 2131427415;
        public static int structure_quick_edit_content = 2131427416;
        public static int team_input_dialog = 2131427418;
        public static int transparent_spinner_item = 2131427419;
        public static int type_spinner_item = 2131427420;
        public static int undo_icon = 2131427421;
        public static int vehicle_dashboard_info_tab = 2131427422;
        public static int vehicle_quick_edit_content = 2131427423;
        public static int victim_dashboard_info_tab = 2131427424;
        public static int victim_list_item = 2131427425;
        public static int victim_location_attribute = 2131427426;
        public static int victim_quick_edit_content = 2131427427;
        public static int victim_update_status_dialog = 2131427428;
        public static int view_pager_tab = 2131427429;
        public static int wasp_request_list_item = 2131427430;
        public static int workflow = 2131427431;
    }

    /**
     * A single launcher icon ID, 2131492864. It is the only value in the document between the
     * highest layout (2131427431) and the lowest string (2131558427).
     */
    public static final class MipmapRes {
        private MipmapRes() {}

        public static int ic_launcher = 2131492864;
    }

    /**
     * 419 string IDs over 2131558427 to 2131558847, a range of 421, so only two numbers are
     * missing. 2131558615 falls between search_ended and search_not_started_yet, and 2131558638
     * between space and structure. Apart from those two gaps, each ID is the previous one plus 1.
     */
    public static final class StringRes {
        private StringRes() {}

        public static int active_shooter_iconset = 2131558427;
        public static int app_desc = 2131558428;
        public static int app_name = 2131558429;
        public static int barcode_scan_view_close_button = 2131558430;
        public static int barcode_scan_view_rescan_button = 2131558431;
        public static int barcode_scan_view_scanner_location_label = 2131558432;
        public static int barcode_scan_view_scanner_status = 2131558433;
        public static int cancel = 2131558434;
        public static int cbrn_hazmat_iconset = 2131558435;
        public static int clear = 2131558436;
        public static int complete_search_dialog_EndSearch = 2131558437;
        public static int confirmed = 2131558438;
        public static int dashboard_view_info = 2131558439;
        public static int dashboard_view_requests = 2131558440;
        /**
         * Nineteen data_package_handler_ strings, 2131558441 to 2131558459. Within each dialog
         * they sort as message, negative_button, positive_button, title, so item_placed spans
         * 2131558441 to 2131558444. manual_start and network_start have no negative button and
         * span three values each; new_package has only a positive button and title.
         */
        public static int data_package_handler_item_placed_message = 2131558441;
        public static int data_package_handler_item_placed_negative_button = 2131558442;
        public static int data_package_handler_item_placed_positive_button = 2131558443;
        public static int data_package_handler_item_placed_title = 2131558444;
        public static int data_package_handler_manual_start_message = 2131558445;
        public static int data_package_handler_manual_start_positive_button = 2131558446;
        public static int data_package_handler_manual_start_title = 2131558447;
        public static int data_package_handler_network_start_message = 2131558448;
        public static int data_package_handler_network_start_postitive_button = 2131558449;
        public static int data_package_handler_network_start_title = 2131558450;
        public static int data_package_handler_new_package_positive_button = 2131558451;
        public static int data_package_handler_new_package_title = 2131558452;
        public static int data_package_handler_snooze_minutes = 2131558453;
        public static int data_package_handler_snooze_negative_button = 2131558454;
        public static int data_package_handler_snooze_positive_button = 2131558455;
        public static int data_package_handler_snooze_title = 2131558456;
        public static int data_package_handler_stop_collection_negative_button = 2131558457;
        public static int data_package_handler_stop_collection_positive_button = 2131558458;
        public static int data_package_handler_stop_collection_title = 2131558459;
        public static int datapackageStopManualMessage = 2131558460;
        public static int datapackageStopNetworkMessage = 2131558461;
        public static int delete_receiver_remove_model_message = 2131558462;
        public static int delete_receiver_remove_model_positive_button = 2131558463;
        public static int delete_receiver_remove_model_title = 2131558464;
        public static int details = 2131558465;
        public static int dialog_area_create_choose_tool_label = 2131558466;
        public static int dialog_area_create_define_map_area_title = 2131558467;
        public static int dialog_datapackage_name_include_attachments = 2131558468;
        public static int dialog_request_create_dropdown_subheading_notes = 2131558469;
        public static int dialog_request_create_dropdown_subheading_photos = 2131558470;
        public static int dialog_request_create_request_create_location_button = 2131558471;
        public static int dialog_request_create_request_create_location_text = 2131558472;
        public static int dialog_settings_broadcast_cot = 2131558473;
        public static int dialog_settings_header = 2131558474;
        public static int dialog_settings_network_id_checkbox = 2131558475;
        public static int dialog_settings_network_id_warning = 2131558476;
        public static int dialog_settings_offline_marker_prefix = 2131558477;
        public static int dialog_settings_offline_marker_prefix_description = 2131558478;
        public static int dialog_victim_count_entry_fatalities_heading = 2131558479;
        public static int dialog_victim_info_location_subheading = 2131558480;
        public static int dialog_victim_info_notes_subheading = 2131558481;
        public static int dialog_victim_info_photos_subheading = 2131558482;
        public static int dialog_victim_info_status_subheading = 2131558483;
        public static int dialog_victim_info_title_label = 2131558484;
        public static int documentation = 2131558485;
        public static int down_arrow = 2131558486;
        public static int drawing_circle_creation_tool_circle_title = 2131558487;
        public static int drawing_rectangle_creation_tool_filter_group_name = 2131558488;
        public static int drawing_rectangle_creation_tool_point_warning = 2131558489;
        public static int edit = 2131558490;
        public static int end_search_dialog_complete = 2131558491;
        public static int end_search_dialog_partial = 2131558492;
        public static int extra_TYPE_21_icon = 2131558493;
        public static int extra_TYPE_22_icon = 2131558494;
        public static int extra_TYPE_23_icon = 2131558495;
        public static int extra_TYPE_24_icon = 2131558496;
        public static int extra_callsign_prefix = 2131558497;
        public static int extra_heading = 2131558498;
        /**
         * Time unit strings sort by name, days, hours, minutes, seconds, weeks, years (2131558501
         * to 2131558506), not by size. Adding 1 to seconds (2131558504) gives weeks (2131558505),
         * so stepping through the IDs does not step through units in order.
         */
        public static int filter_result_expandable_list_adapter_distance_units_kilometers = 2131558499;
        public static int filter_result_expandable_list_adapter_distance_units_miles = 2131558500;
        public static int filter_result_expandable_list_adapter_time_units_days = 2131558501;
        public static int filter_result_expandable_list_adapter_time_units_hours = 2131558502;
        public static int filter_result_expandable_list_adapter_time_units_minutes = 2131558503;
        public static int filter_result_expandable_list_adapter_time_units_seconds = 2131558504;
        public static int filter_result_expandable_list_adapter_time_units_weeks = 2131558505;
        public static int filter_result_expandable_list_adapter_time_units_years = 2131558506;
        public static int filter_selection_live_victims = 2131558507;
        public static int filter_selection_my_markers = 2131558508;
        public static int filter_selection_my_teams_markers = 2131558509;
        public static int filter_selection_shelters = 2131558510;
        public static int filter_selection_unresolved_requests = 2131558511;
        public static int filter_selection_victim_fatalities = 2131558512;
        public static int flood_callsign_prefix = 2131558513;
        public static int flood_dashboard_title = 2131558514;
        public static int generic_dashboard_dropdown_search_status_default = 2131558515;
        public static int generic_dashboard_dropdown_title_default = 2131558516;
        public static int generic_iconset_manage_title = 2131558517;
        public static int generic_quick_edit_dropdown_coord_button = 2131558518;
        public static int generic_quick_edit_dropdown_my_location_button = 2131558519;
        public static int generic_quick_edit_dropdown_title_default = 2131558520;
        public static int generic_request_tab_request_button = 2131558521;
        public static int generic_victim_tab_add_victim = 2131558522;
        public static int generic_victim_tab_bulk_add_button = 2131558523;
        public static int generic_victim_tab_confirm = 2131558524;
        public static int generic_victim_tab_entire_structure = 2131558525;
        public static int hazard_GENERIC_icon = 2131558526;
        public static int hazard_callsign_postfix = 2131558527;
        public static int hazard_callsign_prefix = 2131558528;
        public static int hazard_dashboard_dropdown_tab_title = 2131558529;
        public static int hazard_input_dialog_header = 2131558530;
        public static int hazard_type_animal = 2131558531;
        public static int hazard_type_blockage = 2131558532;
        public static int hazard_type_fire = 2131558533;
        public static int hazard_type_generic = 2131558534;
        public static int hazard_type_hazmat = 2131558535;
        public static int hazards = 2131558536;
        public static int hazards_heading = 2131558537;
        public static int helicopter_callsign_postfix = 2131558538;
        public static int helicopter_callsign_prefix = 2131558539;
        public static int helicopter_landing_icon = 2131558540;
        public static int help = 2131558541;
        public static int installation_management_iconset = 2131558542;
        public static int last_updated = 2131558543;
        public static int last_updated_default = 2131558544;
        public static int left_arrow = 2131558545;
        /**
         * The three list filter button strings (2131558546 to 2131558548) match ViewIdRes
         * list_area_button, list_clear_button and list_type_button by name only. Those view IDs
         * are 2131230987, 2131230988 and 2131230992, so a string ID cannot be used to find the
         * view.
         */
        public static int list_filter_area_button = 2131558546;
        public static int list_filter_clear_button = 2131558547;
        public static int list_filter_type_button = 2131558548;
        public static int map_placement_helper_update_prompt = 2131558549;
        public static int marker_and_filter_dropdown_hint_dialog_message = 2131558550;
        public static int marker_and_filter_dropdown_hint_dialog_title = 2131558551;
        public static int marker_and_filter_dropdown_list_tab_title = 2131558552;
        public static int marker_and_filter_dropdown_tab_title = 2131558553;
        public static int marker_filter_result_list_child_item_default_text = 2131558554;
        public static int marker_filter_result_list_child_item_distance_default_text = 2131558555;
        public static int marker_filter_result_list_child_item_time_default_text = 2131558556;
        public static int marker_filter_results_list_parent_item_distance_item_default = 2131558557;
        public static int marker_filter_results_list_parent_item_list_title_default = 2131558558;
        public static int marker_filter_results_list_parent_item_time_item_default = 2131558559;
        public static int marker_list_tab_filter_title = 2131558560;
        public static int markers_tab_confirmed_fatality = 2131558561;
        public static int markers_tab_confirmed_victim = 2131558562;
        public static int markers_tab_extra_21 = 2131558563;
        public static int markers_tab_extra_22 = 2131558564;
        public static int markers_tab_extra_23 = 2131558565;
        public static int markers_tab_extra_24 = 2131558566;
        public static int markers_tab_flood_water_level = 2131558567;
        public static int markers_tab_generic_hazard = 2131558568;
        public static int markers_tab_helicopter_landing_site = 2131558569;
        public static int markers_tab_potential_fatality = 2131558570;
        public static int markers_tab_potential_victim = 2131558571;
        public static int markers_tab_targeted_search = 2131558572;
        public static int multi_residence_heading = 2131558573;
        public static int network_id_manager_pending_callsign = 2131558574;
        public static int ok = 2131558575;
        public static int other_heading = 2131558576;
        public static int potential = 2131558577;
        public static int potential_weapon_icon = 2131558578;
        /**
         * Eight prefSummary_ strings (2131558579 to 2131558586) are followed by eight prefTitle_
         * strings (2131558587 to 2131558594) with the same suffixes in the same order. The summary
         * and title for one key therefore differ by 8, the count of prefSummary_ names, and that
         * offset changes if either list gains a member.
         */
        public static int prefSummary_broadcastCot = 2131558579;
        public static int prefSummary_containedIcons = 2131558580;
        public static int prefSummary_dataPackageOfflineStopCollection = 2131558581;
        public static int prefSummary_dataPackageOptIn = 2131558582;
        public static int prefSummary_dataPackageStopCollection = 2131558583;
        public static int prefSummary_multiResidence = 2131558584;
        public static int prefSummary_networkId = 2131558585;
        public static int prefSummary_offlineMarker = 2131558586;
        public static int prefTitle_broadcastCot = 2131558587;
        public static int prefTitle_containedIcons = 2131558588;
        public static int prefTitle_dataPackageOfflineStopCollection = 2131558589;
        public static int prefTitle_dataPackageOptIn = 2131558590;
        public static int prefTitle_dataPackageStopCollection = 2131558591;
        public static int prefTitle_multiResidence = 2131558592;
        public static int prefTitle_networkId = 2131558593;
        public static int prefTitle_offlineMarker = 2131558594;
        public static int public_safety_iconset = 2131558595;
        public static int remote_area_search_iconset = 2131558596;
        public static int request_array_adapter_resolved_by = 2131558597;
        public static int request_creation_dialog_positive_button = 2131558598;
        public static int request_creation_dialog_title_prefix = 2131558599;
        public static int request_line_item_resolve_button = 2131558600;
        public static int request_line_item_resolved_by_default = 2131558601;
        public static int request_line_item_time_default = 2131558602;
        public static int request_list_item_title_default = 2131558603;
        public static int request_requested_prefix = 2131558604;
        public static int request_resolved_prefix = 2131558605;
        public static int request_status_update_not_set = 2131558606;
        public static int request_status_update_pending = 2131558607;
        public static int request_status_update_resolved = 2131558608;
        public static int request_update_dialog_request_title = 2131558609;
        public static int request_update_dialog_update_request_positive_button = 2131558610;
        public static int request_update_dialog_update_request_title = 2131558611;
        public static int right_arrow = 2131558612;
        /**
         * The search_status_ strings are complete, incomplete, not_set and partial (2131558618 to
         * 2131558621). The ic_search_ drawables use complete, incomplete, not_started and partial,
         * so the third suffix differs even though the positions line up.
         */
        public static int search_completed = 2131558613;
        public static int search_ended = 2131558614;
        public static int search_not_started_yet = 2131558616;
        public static int search_started = 2131558617;
        public static int search_status_complete = 2131558618;
        public static int search_status_incomplete = 2131558619;
        public static int search_status_not_set = 2131558620;
        public static int search_status_partial = 2131558621;
        /**
         * Five shelter icon strings, 2131558622 to 2131558626, in the same order as the five
         * marker_shelter_in_place_ drawables: confirmed, critical, healthy, probable, unknown. The
         * two classes' numbers are unrelated, so only position, not value, lines them up.
         */
        public static int shelter_CONFIRMED_icon = 2131558622;
        public static int shelter_CRITICAL_icon = 2131558623;
        public static int shelter_HEALTHY_icon = 2131558624;
        public static int shelter_PROBABLE_icon = 2131558625;
        public static int shelter_UNKNOWN_icon = 2131558626;
        public static int shelter_callsign_prefix = 2131558627;
        public static int shelter_dashboard_dropdown_title = 2131558628;
        public static int shelter_dashboard_title = 2131558629;
        public static int shelter_in_place_blank = 2131558630;
        public static int shelter_in_place_green = 2131558631;
        public static int shelter_in_place_heading = 2131558632;
        public static int shelter_in_place_orange = 2131558633;
        public static int shelter_in_place_red = 2131558634;
        public static int shelter_in_place_state_heading = 2131558635;
        public static int shelter_in_place_yellow = 2131558636;
        public static int space = 2131558637;
        public static int structure = 2131558639;
        /**
         * Four structure icon strings (DESTROYED, HEAVY, LIGHT, NONE) at 2131558640 to 2131558643
         * are followed by the same four under RESIDENTIAL_MULTI at 2131558644 to 2131558647, so
         * each multi-residence string is its plain counterpart plus 4.
         */
        public static int structure_DESTROYED_icon = 2131558640;
        public static int structure_HEAVY_icon = 2131558641;
        public static int structure_LIGHT_icon = 2131558642;
        public static int structure_NONE_icon = 2131558643;
        public static int structure_RESIDENTIAL_MULTI_DESTROYED_icon = 2131558644;
        public static int structure_RESIDENTIAL_MULTI_HEAVY_icon = 2131558645;
        public static int structure_RESIDENTIAL_MULTI_LIGHT_icon = 2131558646;
        public static int structure_RESIDENTIAL_MULTI_NONE_icon = 2131558647;
        public static int structure_callsign_prefix = 2131558648;
        public static int structure_construction_type_concrete = 2131558649;
        public static int structure_construction_type_masonry = 2131558650;
        public static int structure_construction_type_not_set = 2131558651;
        public static int structure_construction_type_steel = 2131558652;
        public static int structure_construction_type_wood = 2131558653;
        /**
         * Each damage level string has a _prefix partner one above it: destroyed is 2131558654 and
         * 2131558655, heavy 2131558656 and 2131558657, light 2131558658 and 2131558659, no damage
         * 2131558660 and 2131558661.
         */
        public static int structure_damage_level_destroyed_structure = 2131558654;
        public static int structure_damage_level_destroyed_structure_prefix = 2131558655;
        public static int structure_damage_level_heavy_damage_structure = 2131558656;
        public static int structure_damage_level_heavy_damage_structure_prefix = 2131558657;
        public static int structure_damage_level_light_damage_structure = 2131558658;
        public static int structure_damage_level_light_damage_structure_prefix = 2131558659;
        public static int structure_damage_level_no_damage_structure = 2131558660;
        public static int structure_damage_level_no_damage_structure_prefix = 2131558661;
        public static int structure_dashboard_dropdown_search_status = 2131558662;
        public static int structure_dashboard_dropdown_search_status_not_started = 2131558663;
        public static int structure_dashboard_dropdown_victim_confirm_button = 2131558664;
        public static int structure_dashboard_info_tab_entry_default = 2131558665;
        public static int structure_dashboard_info_tab_entry_subheading = 2131558666;
        public static int structure_dashboard_info_tab_structure_const_floors_default = 2131558667;
        public static int structure_dashboard_info_tab_structure_type_default = 2131558668;
        public static int structure_dashboard_info_tab_workflow_button_default = 2131558669;
        public static int structure_dashboard_search_interface_enter_button = 2131558670;
        public static int structure_dashboard_search_interface_exit = 2131558671;
        public static int structure_dashboard_search_interface_fatality_victim_default = 2131558672;
        public static int structure_dashboard_search_interface_living_victim_default = 2131558673;
        public static int structure_dashboard_search_interface_new_search_button = 2131558674;
        public static int structure_dashboard_search_interface_no_hazard = 2131558675;
        public static int structure_dashboard_search_interface_north_layout = 2131558676;
        public static int structure_dashboard_search_interface_request_tab_button = 2131558677;
        public static int structure_dashboard_search_interface_search_started_text_default = 2131558678;
        public static int structure_dashboard_search_interface_structure_search_victim_default = 2131558679;
        public static int structure_destroyed = 2131558680;
        public static int structure_dialog_info_best_entry = 2131558681;
        public static int structure_dialog_info_building_type = 2131558682;
        public static int structure_dialog_info_construction_type = 2131558683;
        public static int structure_dialog_info_dlg_title_default = 2131558684;
        public static int structure_dialog_info_dlg_title_label = 2131558685;
        /**
         * entry_a to entry_d take 2131558686 to 2131558689. entry_level sorts between d and other,
         * so entry_other is 2131558691, not the next value after d.
         */
        public static int structure_dialog_info_entry_a = 2131558686;
        public static int structure_dialog_info_entry_b = 2131558687;
        public static int structure_dialog_info_entry_c = 2131558688;
        public static int structure_dialog_info_entry_d = 2131558689;
        public static int structure_dialog_info_entry_level = 2131558690;
        public static int structure_dialog_info_entry_other = 2131558691;
        public static int structure_dialog_info_floor_above = 2131558692;
        public static int structure_dialog_info_floor_below = 2131558693;
        public static int structure_dialog_info_floors_subheading = 2131558694;
        public static int structure_dialog_info_notes_subheading = 2131558695;
        public static int structure_dialog_info_reference_point = 2131558696;
        public static int structure_heavy_damage = 2131558697;
        public static int structure_info_dialog_floor = 2131558698;
        /**
         * The four structure wall strings, a to d, are consecutive at 2131558699 to 2131558702,
         * thirteen values after the dialog entry letters with the same suffixes.
         */
        public static int structure_info_dialog_structure_wall_a = 2131558699;
        public static int structure_info_dialog_structure_wall_b = 2131558700;
        public static int structure_info_dialog_structure_wall_c = 2131558701;
        public static int structure_info_dialog_structure_wall_d = 2131558702;
        public static int structure_info_tab_enter_building = 2131558703;
        public static int structure_info_tab_exit_building = 2131558704;
        public static int structure_info_tab_exit_button = 2131558705;
        public static int structure_info_tab_floors = 2131558706;
        public static int structure_info_tab_not_set = 2131558707;
        public static int structure_info_tab_reenter = 2131558708;
        public static int structure_light_damage = 2131558709;
        public static int structure_no_damage = 2131558710;
        public static int structure_quick_edit_content_const = 2131558711;
        public static int structure_quick_edit_content_type = 2131558712;
        public static int structure_search_interface_fatality_prefix = 2131558713;
        public static int structure_search_interface_living_prefix = 2131558714;
        public static int structure_search_interface_no_hazard = 2131558715;
        public static int structure_search_interface_none = 2131558716;
        public static int structure_type_not_set = 2131558717;
        public static int structure_type_residential_mulit = 2131558718;
        public static int structure_type_residential_single = 2131558719;
        public static int structures_heading = 2131558720;
        public static int support = 2131558721;
        public static int swift_water_rescue_iconset = 2131558722;
        public static int targeted_search_callsign_postfix = 2131558723;
        public static int targeted_search_callsign_prefix = 2131558724;
        public static int team_input_dialog_team_name_header = 2131558725;
        /**
         * time_utils_0_minutes_ago is the first of the four at 2131558726 because a digit sorts
         * before letters; days, hour and minutes_ago follow at 2131558727 to 2131558729.
         */
        public static int time_utils_0_minutes_ago = 2131558726;
        public static int time_utils_days = 2131558727;
        public static int time_utils_hour = 2131558728;
        public static int time_utils_minutes_ago = 2131558729;
        public static int type_spinner_item_default_value = 2131558730;
        public static int unknown = 2131558731;
        public static int up_arrow = 2131558732;
        public static int updated_by = 2131558733;
        public static int vehicle = 2131558734;
        public static int vehicle_NOT_SET_icon = 2131558735;
        public static int vehicle_callsign_postfix = 2131558736;
        public static int vehicle_callsign_prefix = 2131558737;
        public static int vehicle_dialog_info_dlg_license_label = 2131558738;
        public static int vehicle_dialog_info_dlg_make_label = 2131558739;
        public static int vehicle_dialog_info_dlg_model_label = 2131558740;
        public static int vehicle_dialog_info_dlg_notes_label = 2131558741;
        public static int vehicle_dialog_info_dlg_photos_label = 2131558742;
        public static int vehicle_dialog_info_dlg_set_label = 2131558743;
        public static int vehicle_dialog_info_dlg_title_default = 2131558744;
        public static int vehicle_dialog_info_dlg_title_label = 2131558745;
        public static int vehicle_dialog_info_dlg_type_label = 2131558746;
        public static int vehicle_dialog_info_dlg_year_label = 2131558747;
        public static int vehicle_info_dialog_set = 2131558748;
        /**
         * Vehicle type strings run 2131558749 to 2131558755. The digit-led 2_door and 4_door come
         * first, followed by not_set, other, semi_truck, suv and truck, so not_set is neither
         * first nor last.
         */
        public static int vehicle_type_2_door = 2131558749;
        public static int vehicle_type_4_door = 2131558750;
        public static int vehicle_type_not_set = 2131558751;
        public static int vehicle_type_other = 2131558752;
        public static int vehicle_type_semi_truck = 2131558753;
        public static int vehicle_type_suv = 2131558754;
        public static int vehicle_type_truck = 2131558755;
        public static int vehicles = 2131558756;
        public static int vehicles_heading = 2131558757;
        public static int versionName = 2131558758;
        /**
         * Four victim icon strings, 2131558759 to 2131558762, in the order CONFIRMED,
         * FATAL_CONFIRMED, FATAL_POTENTIAL, POTENTIAL. The middle segments sort as plain text, so
         * POTENTIAL lands last, away from FATAL_POTENTIAL.
         */
        public static int victim_CONFIRMED_icon = 2131558759;
        public static int victim_FATAL_CONFIRMED_icon = 2131558760;
        public static int victim_FATAL_POTENTIAL_icon = 2131558761;
        public static int victim_POTENTIAL_icon = 2131558762;
        public static int victim_age_adult = 2131558763;
        public static int victim_age_child = 2131558764;
        public static int victim_callsign_prefix = 2131558765;
        public static int victim_container_marker_confirmed_fatality_abreviation = 2131558766;
        public static int victim_container_marker_confirmed_victim_abreviation = 2131558767;
        public static int victim_container_marker_potential_fatality_abreviation = 2131558768;
        public static int victim_container_marker_potential_victim_abreviation = 2131558769;
        public static int victim_container_marker_request_abreviation = 2131558770;
        public static int victim_count_dialog_confirm_button = 2131558771;
        public static int victim_count_dialog_max_toast_message = 2131558772;
        public static int victim_dashboard_dropdown_tab_title = 2131558773;
        public static int victim_dashboard_info_tab_goto_button = 2131558774;
        public static int victim_dashboard_info_tab_info_object_location_asubtitle_default = 2131558775;
        public static int victim_dashboard_info_tab_info_object_location_title_default = 2131558776;
        public static int victim_dashboard_info_tab_location_subheading = 2131558777;
        public static int victim_dashboard_info_tab_rescue_status_default = 2131558778;
        public static int victim_dashboard_info_tab_update_status_button = 2131558779;
        public static int victim_dialog_info_title_default = 2131558780;
        public static int victim_female_abreviation = 2131558781;
        public static int victim_info_dialog_entire_structure = 2131558782;
        public static int victim_list_item_time_default = 2131558783;
        public static int victim_list_item_title_default = 2131558784;
        public static int victim_location_attribute_default = 2131558785;
        public static int victim_male_abreviation = 2131558786;
        public static int victim_movement_status_ambulatory = 2131558787;
        public static int victim_movement_status_non_ambulatory = 2131558788;
        public static int victim_rescue_state_evacuated = 2131558789;
        public static int victim_rescue_state_med_evacuated = 2131558790;
        public static int victim_rescue_state_shelter_in_place = 2131558791;
        public static int victim_sex_female = 2131558792;
        public static int victim_sex_male = 2131558793;
        /**
         * Victim state strings pair a state with its _callsign_prefix one above it
         * (fatal_confirmed 2131558795 and 2131558796, fatal_potential, fatal_removed, rescued).
         * confirmed and potential have only the prefix, at 2131558794 and 2131558801, so offsets
         * from the first value do not follow a fixed pattern.
         */
        public static int victim_state_confirmed_callsign_prefix = 2131558794;
        public static int victim_state_fatal_confirmed = 2131558795;
        public static int victim_state_fatal_confirmed_callsign_prefix = 2131558796;
        public static int victim_state_fatal_potential = 2131558797;
        public static int victim_state_fatal_potential_callsign_prefix = 2131558798;
        public static int victim_state_fatal_removed = 2131558799;
        public static int victim_state_fatal_removed_callsign_prefix = 2131558800;
        public static int victim_state_potential_callsign_prefix = 2131558801;
        public static int victim_state_rescued = 2131558802;
        public static int victim_state_rescued_callsign_prefix = 2131558803;
        public static int victim_status_update_assisted = 2131558804;
        public static int victim_status_update_fatality = 2131558805;
        public static int victim_status_update_fatality_removed = 2131558806;
        public static int victim_status_update_local_assets_removed = 2131558807;
        public static int victim_status_update_moved = 2131558808;
        public static int victim_status_update_none = 2131558809;
        public static int victim_status_update_rescued = 2131558810;
        /**
         * The four triage state strings, 2131558811 to 2131558814, come in name order: delayed,
         * expectant, immediate, minimal. The ID order carries no other ranking.
         */
        public static int victim_triage_state_delayed = 2131558811;
        public static int victim_triage_state_expectant = 2131558812;
        public static int victim_triage_state_immediate = 2131558813;
        public static int victim_triage_state_minimal = 2131558814;
        public static int victim_update_status_dialog_evacuated_button = 2131558815;
        public static int victim_update_status_dialog_fatality_button = 2131558816;
        public static int victim_update_status_dialog_med_evacuated_button = 2131558817;
        public static int victim_update_status_dialog_new_location_label = 2131558818;
        public static int victim_update_status_dialog_positive_button = 2131558819;
        public static int victim_update_status_dialog_rescue_button = 2131558820;
        public static int victim_update_status_dialog_shelter_in_place_button = 2131558821;
        public static int victim_update_status_dialog_title = 2131558822;
        public static int victims = 2131558823;
        public static int victims_heading = 2131558824;
        public static int wasp_date_time_format = 2131558825;
        public static int wasp_docs_fragment_preference_error_title = 2131558826;
        public static int wasp_docs_fragment_preference_title = 2131558827;
        public static int wasp_icon_sets_loading = 2131558828;
        public static int wasp_icon_sets_loading_complete = 2131558829;
        public static int wasp_map_component_db_error = 2131558830;
        public static int wasp_map_component_linkage_error = 2131558831;
        public static int wasp_map_component_load_error_title = 2131558832;
        public static int wasp_map_component_map_group_name = 2131558833;
        public static int wasp_map_component_preference_summary = 2131558834;
        public static int wasp_map_component_temp_map_group_name = 2131558835;
        public static int wasp_map_controller_filter_active_message = 2131558836;
        public static int wasp_marker_summary_requests_abreviation = 2131558837;
        public static int wasp_preference_fragment_title = 2131558838;
        public static int wasp_request_list_item_button = 2131558839;
        public static int wasp_request_list_item_item_requested = 2131558840;
        public static int wasp_request_list_item_team_requested = 2131558841;
        public static int wasp_settings_dialog_regex = 2131558842;
        public static int weapons_heading = 2131558843;
        public static int wide_area_search_iconset = 2131558844;
        public static int wildfire_iconset = 2131558845;
        public static int workflow_status = 2131558846;
        public static int workflow_subtype = 2131558847;
    }

    /**
     * Seventeen style IDs from 2131623936 to 2131624302, with large gaps. The widest is between
     * FullDropdownStyle (2131624104) and darkButton (2131624294), 189 numbers without a field. The
     * eight names that start with a capital come first; the nine lowercase names follow and are
     * consecutive, 2131624294 to 2131624302, matching ASCII's placing of capitals before lowercase
     * letters.
     */
    public static final class StyleRes {
        private StyleRes() {}

        public static int ATAKEditText = 2131623936;
        public static int TalvaTorTheme = 2131623937;
        public static int ATAKSpinner = 2131623938;
        public static int ATAKSpinnerItem = 2131623939;
        public static int ATAKTheme = 2131623940;
        public static int AppBaseTheme = 2131623946;
        public static int AppTheme = 2131623947;
        public static int FullDropdownStyle = 2131624104;
        public static int darkButton = 2131624294;
        public static int dropdownSubheading = 2131624295;
        /**
         * The base style is one below its Large variant (2131624296 and 2131624297), the same
         * order LayoutRes gives enum_toggle_button (2131427371) and enum_toggle_button_large
         * (2131427372).
         */
        public static int grayToggleButton = 2131624296;
        public static int grayToggleButtonLarge = 2131624297;
        public static int paddedDarkButton = 2131624298;
        public static int structureEntry = 2131624299;
        public static int tabButton = 2131624300;
        public static int unpaddedButton = 2131624301;
        public static int workflowButton = 2131624302;
    }

    /**
     * Holds one styleable, BarcodeScannerView: an int[] of attribute IDs plus one index constant
     * per element. With Android's obtainStyledAttributes, the returned TypedArray is indexed by
     * position in the array passed in. BarcodeScannerView_laserEnabled = 7 therefore reads the
     * attribute whose ID is BarcodeScannerView[7], 2130903305, which is AttrRes.laserEnabled.
     */
    public static final class StyleableRes {
        private StyleableRes() {}

        // Offsets of each attribute in the BarcodeScannerView array below
        public static int BarcodeScannerView_borderAlpha = 0;
        /**
         * The index constants run from 0 to 11 with no gap or repeat, one per element of the
         * twelve-element array. BarcodeScannerView[12] would throw ArrayIndexOutOfBoundsException.
         */
        public static int BarcodeScannerView_borderColor = 1;
        public static int BarcodeScannerView_borderLength = 2;
        public static int BarcodeScannerView_borderWidth = 3;
        /**
         * Value 4 selects the fifth element, 2130903186, which is AttrRes.cornerRadius. The index
         * follows position in the array, not anything inside the attribute ID.
         */
        public static int BarcodeScannerView_cornerRadius = 4;
        public static int BarcodeScannerView_finderOffset = 5;
        public static int BarcodeScannerView_laserColor = 6;
        public static int BarcodeScannerView_laserEnabled = 7;
        public static int BarcodeScannerView_maskColor = 8;
        public static int BarcodeScannerView_roundedCorner = 9;
        /**
         * Value 10 selects 2130903503, AttrRes.shouldScaleToFill, the second-highest ID in the
         * array.
         */
        public static int BarcodeScannerView_shouldScaleToFill = 10;
        public static int BarcodeScannerView_squaredFinder = 11;

        /**
         * The elements rise from 2130903111 to 2130903524 and equal the AttrRes fields in
         * declaration order, with element i holding the attribute whose index constant is i. They
         * are written as literals rather than read from AttrRes, so both lists must change
         * together, and moving an element means changing every index constant after it. Every read
         * of the field gives the same array object, so a write to an element is seen by all later
         * readers.
         */
        public static int[] BarcodeScannerView = {2130903111, 2130903112,
                2130903113, 2130903116, 2130903186, 2130903245, 2130903304,
                2130903305, 2130903398, 2130903493, 2130903503, 2130903524};
    }

    /**
     * Two XML resource IDs, 2131755008 and 2131755009, the highest values in the document.
     * preferences comes after com_android_vending_archive_opt_out only because 'c' sorts before
     * 'p'.
     */
    public static final class XmlRes {
        private XmlRes() {}

        public static int com_android_vending_archive_opt_out = 2131755008;
        public static int preferences = 2131755009;
    }
}
