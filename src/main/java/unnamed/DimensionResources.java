/*
 * Holds the integer resource ids of dimension values, one public static final int field per
 * dimension, so callers can name a dimension by field instead of by number. Most fields are
 * constant variables initialized inline, and the compiler copies their values into each class that
 * reads them. Six are blank finals assigned in the static initializer at the end, so reads of
 * those go through this class at run time. Values rise strictly with declaration order, the six
 * late-assigned fields included, so no two fields share an id. The class has no methods and no
 * instance state.
 */
package unnamed;

/**
 * Resource ids of dimension values.
 */
public final class DimensionResources {

	/**
	 * Initialized with a constant expression, so this field, like every field initialized on its
	 * own line, is a constant variable. javac copies 2131100408 into each class that reads it, so
	 * a changed number takes effect there only after those classes are recompiled. Constant
	 * variables like this one may also serve as switch case labels.
	 */
	public static final int abc_action_bar_content_inset_material = 2131100408;

	public static final int abc_action_bar_content_inset_with_nav = 2131100409;

	public static final int abc_action_bar_default_height_material = 2131100410;

	public static final int abc_action_bar_default_padding_end_material = 2131100411;

	public static final int abc_action_bar_default_padding_start_material = 2131100412;

	public static final int abc_action_bar_elevation_material = 2131100413;

	public static final int abc_action_bar_icon_vertical_padding_material = 2131100414;

	public static final int abc_action_bar_overflow_padding_end_material = 2131100415;

	public static final int abc_action_bar_overflow_padding_start_material = 2131100416;

	public static final int abc_action_bar_stacked_max_height = 2131100417;

	public static final int abc_action_bar_stacked_tab_max_width = 2131100418;

	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131100419;

	public static final int abc_action_bar_subtitle_top_margin_material = 2131100420;

	public static final int abc_action_button_min_height_material = 2131100421;

	public static final int abc_action_button_min_width_material = 2131100422;

	public static final int abc_action_button_min_width_overflow_material = 2131100423;

	public static final int abc_alert_dialog_button_bar_height = 2131100424;

	public static final int abc_alert_dialog_button_dimen = 2131100425;

	public static final int abc_button_inset_horizontal_material = 2131100426;

	public static final int abc_button_inset_vertical_material = 2131100427;

	public static final int abc_button_padding_horizontal_material = 2131100428;

	public static final int abc_button_padding_vertical_material = 2131100429;

	public static final int abc_cascading_menus_min_smallest_width = 2131100430;

	public static final int abc_config_prefDialogWidth = 2131100431;

	public static final int abc_control_corner_material = 2131100432;

	public static final int abc_control_inset_material = 2131100433;

	public static final int abc_control_padding_material = 2131100434;

	public static final int abc_dialog_corner_radius_material = 2131100435;

	public static final int abc_dialog_fixed_height_major = 2131100436;

	public static final int abc_dialog_fixed_height_minor = 2131100437;

	public static final int abc_dialog_fixed_width_major = 2131100438;

	public static final int abc_dialog_fixed_width_minor = 2131100439;

	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131100440;

	public static final int abc_dialog_list_padding_top_no_title = 2131100441;

	public static final int abc_dialog_min_width_major = 2131100442;

	public static final int abc_dialog_min_width_minor = 2131100443;

	public static final int abc_dialog_padding_material = 2131100444;

	public static final int abc_dialog_padding_top_material = 2131100445;

	public static final int abc_dialog_title_divider_material = 2131100446;

	/**
	 * Distinct from disabled_alpha_material_dark further down (2131100447 here versus 2131100546
	 * there); the similar names do not mean a shared id, so pick the field by its exact name.
	 */
	public static final int abc_disabled_alpha_material_dark = 2131100447;

	public static final int abc_disabled_alpha_material_light = 2131100448;

	public static final int abc_dropdownitem_icon_width = 2131100449;

	public static final int abc_dropdownitem_text_padding_left = 2131100450;

	public static final int abc_dropdownitem_text_padding_right = 2131100451;

	public static final int abc_edit_text_inset_bottom_material = 2131100452;

	public static final int abc_edit_text_inset_horizontal_material = 2131100453;

	public static final int abc_edit_text_inset_top_material = 2131100454;

	public static final int abc_floating_window_z = 2131100455;

	/**
	 * The value jumps from 2131100455 on the previous field to 2131100459, so the ids are not
	 * contiguous and a neighbouring id cannot be found by adding or subtracting one.
	 */
	public static final int abc_list_item_padding_horizontal_material = 2131100459;

	public static final int abc_panel_menu_list_width = 2131100460;

	public static final int abc_progress_bar_height_material = 2131100461;

	public static final int abc_search_view_preferred_height = 2131100462;

	public static final int abc_search_view_preferred_width = 2131100463;

	public static final int abc_seekbar_track_background_height_material = 2131100464;

	public static final int abc_seekbar_track_progress_height_material = 2131100465;

	public static final int abc_select_dialog_padding_start_material = 2131100466;

	public static final int abc_switch_padding = 2131100467;

	public static final int abc_text_size_body_1_material = 2131100468;

	public static final int abc_text_size_body_2_material = 2131100469;

	public static final int abc_text_size_button_material = 2131100470;

	public static final int abc_text_size_caption_material = 2131100471;

	public static final int abc_text_size_display_1_material = 2131100472;

	public static final int abc_text_size_display_2_material = 2131100473;

	public static final int abc_text_size_display_3_material = 2131100474;

	public static final int abc_text_size_display_4_material = 2131100475;

	public static final int abc_text_size_headline_material = 2131100476;

	public static final int abc_text_size_large_material = 2131100477;

	public static final int abc_text_size_medium_material = 2131100478;

	public static final int abc_text_size_menu_header_material = 2131100479;

	public static final int abc_text_size_menu_material = 2131100480;

	public static final int abc_text_size_small_material = 2131100481;

	public static final int abc_text_size_subhead_material = 2131100482;

	public static final int abc_text_size_subtitle_material_toolbar = 2131100483;

	public static final int abc_text_size_title_material = 2131100484;

	public static final int abc_text_size_title_material_toolbar = 2131100485;

	/**
	 * Another jump, from 2131100485 on the previous field to 2131100492; the ascending order still
	 * holds across it.
	 */
	public static final int cardview_compat_inset_shadow = 2131100492;

	public static final int cardview_default_elevation = 2131100493;

	public static final int cardview_default_radius = 2131100494;

	/**
	 * A separate id from abc_button_inset_horizontal_material (2131100495 here versus 2131100426),
	 * although the names differ only in the prefix; the same holds for the other compat_button
	 * fields and their abc_ counterparts.
	 */
	public static final int compat_button_inset_horizontal_material = 2131100495;

	public static final int compat_button_inset_vertical_material = 2131100496;

	public static final int compat_button_padding_horizontal_material = 2131100497;

	public static final int compat_button_padding_vertical_material = 2131100498;

	public static final int compat_control_corner_material = 2131100499;

	/**
	 * Not the same id as notification_large_icon_height further down (2131100500 versus
	 * 2131100615); the two names differ by the compat_ prefix and by max.
	 */
	public static final int compat_notification_large_icon_max_height = 2131100500;

	public static final int compat_notification_large_icon_max_width = 2131100501;

	public static final int design_appbar_elevation = 2131100502;

	public static final int design_bottom_navigation_active_item_max_width = 2131100503;

	public static final int design_bottom_navigation_active_item_min_width = 2131100504;

	public static final int design_bottom_navigation_active_text_size = 2131100505;

	public static final int design_bottom_navigation_elevation = 2131100506;

	public static final int design_bottom_navigation_height = 2131100507;

	public static final int design_bottom_navigation_icon_size = 2131100508;

	public static final int design_bottom_navigation_item_max_width = 2131100509;

	public static final int design_bottom_navigation_item_min_width = 2131100510;

	public static final int design_bottom_navigation_margin = 2131100511;

	public static final int design_bottom_navigation_shadow_height = 2131100512;

	public static final int design_bottom_navigation_text_size = 2131100513;

	public static final int design_bottom_sheet_modal_elevation = 2131100514;

	/**
	 * Blank final with no initializer. The static block below assigns it 2131100515, which fits
	 * between its neighbours 2131100514 and 2131100516, so the ascending order holds here too.
	 * Because it is not a constant variable, it cannot be a switch case label, and each read
	 * fetches the value from this class at run time instead of from a copy in the caller.
	 */
	public static final int design_bottom_sheet_peek_height_min;

	public static final int design_fab_border_width = 2131100516;

	/**
	 * Not the same id as mtrl_fab_elevation (2131100517 here versus 2131100594); choose between
	 * the design_ and mtrl_ fields by exact name.
	 */
	public static final int design_fab_elevation = 2131100517;

	public static final int design_fab_image_size = 2131100518;

	/**
	 * Blank final, assigned 2131100519 in the static block, which fills the slot after
	 * design_fab_image_size (2131100518).
	 */
	public static final int design_fab_size_mini;

	/**
	 * Blank final, assigned 2131100520 in the static block, directly before
	 * design_fab_translation_z_hovered_focused (2131100521).
	 */
	public static final int design_fab_size_normal;

	public static final int design_fab_translation_z_hovered_focused = 2131100521;

	public static final int design_fab_translation_z_pressed = 2131100522;

	public static final int design_navigation_elevation = 2131100523;

	public static final int design_navigation_icon_padding = 2131100524;

	/**
	 * Blank final, assigned 2131100525 in the static block, which sits between
	 * design_navigation_icon_padding (2131100524) and design_navigation_item_horizontal_padding
	 * (2131100526).
	 */
	public static final int design_navigation_icon_size;

	/**
	 * Differs from mtrl_navigation_item_horizontal_padding (2131100526 here versus 2131100598),
	 * though both names end the same way.
	 */
	public static final int design_navigation_item_horizontal_padding = 2131100526;

	public static final int design_navigation_item_icon_padding = 2131100527;

	public static final int design_navigation_max_width = 2131100528;

	public static final int design_navigation_padding_bottom = 2131100529;

	public static final int design_navigation_separator_vertical_padding = 2131100530;

	public static final int design_snackbar_action_inline_max_width = 2131100531;

	public static final int design_snackbar_background_corner_radius = 2131100532;

	public static final int design_snackbar_elevation = 2131100533;

	public static final int design_snackbar_extra_spacing_horizontal = 2131100534;

	public static final int design_snackbar_max_width = 2131100535;

	public static final int design_snackbar_min_width = 2131100536;

	public static final int design_snackbar_padding_horizontal = 2131100537;

	/**
	 * Blank final, assigned 2131100538 in the static block, right after
	 * design_snackbar_padding_horizontal (2131100537).
	 */
	public static final int design_snackbar_padding_vertical;

	/**
	 * Blank final, assigned 2131100539 in the static block. The next constant field,
	 * design_snackbar_text_size, is 2131100540, so the run from 2131100537 to 2131100540 stays
	 * unbroken.
	 */
	public static final int design_snackbar_padding_vertical_2lines;

	public static final int design_snackbar_text_size = 2131100540;

	public static final int design_tab_max_width = 2131100541;

	public static final int design_tab_scrollable_min_width = 2131100542;

	public static final int design_tab_text_size = 2131100543;

	public static final int design_tab_text_size_2line = 2131100544;

	public static final int design_textinput_caption_translate_y = 2131100545;

	/**
	 * Its own id, 2131100546, not the 2131100447 of abc_disabled_alpha_material_dark; the light
	 * variant below is likewise 2131100547 against 2131100448.
	 */
	public static final int disabled_alpha_material_dark = 2131100546;

	public static final int disabled_alpha_material_light = 2131100547;

	public static final int fastscroll_default_thickness = 2131100548;

	public static final int fastscroll_margin = 2131100549;

	public static final int fastscroll_minimum_range = 2131100550;

	public static final int highlight_alpha_material_colored = 2131100551;

	public static final int highlight_alpha_material_dark = 2131100552;

	public static final int highlight_alpha_material_light = 2131100553;

	public static final int hint_alpha_material_dark = 2131100554;

	public static final int hint_alpha_material_light = 2131100555;

	public static final int hint_pressed_alpha_material_dark = 2131100556;

	public static final int hint_pressed_alpha_material_light = 2131100557;

	/**
	 * The value jumps from 2131100557 on the previous field to 2131100560; ids 2131100558 and
	 * 2131100559 belong to no field in this class.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131100560;

	public static final int item_touch_helper_swipe_escape_max_velocity = 2131100561;

	public static final int item_touch_helper_swipe_escape_velocity = 2131100562;

	public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131100563;

	public static final int mtrl_bottomappbar_fab_cradle_margin = 2131100564;

	public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131100565;

	public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131100566;

	public static final int mtrl_bottomappbar_height = 2131100567;

	public static final int mtrl_btn_corner_radius = 2131100568;

	public static final int mtrl_btn_dialog_btn_min_width = 2131100569;

	public static final int mtrl_btn_disabled_elevation = 2131100570;

	public static final int mtrl_btn_disabled_z = 2131100571;

	public static final int mtrl_btn_elevation = 2131100572;

	public static final int mtrl_btn_focused_z = 2131100573;

	public static final int mtrl_btn_hovered_z = 2131100574;

	public static final int mtrl_btn_icon_btn_padding_left = 2131100575;

	public static final int mtrl_btn_icon_padding = 2131100576;

	public static final int mtrl_btn_inset = 2131100577;

	public static final int mtrl_btn_letter_spacing = 2131100578;

	public static final int mtrl_btn_padding_bottom = 2131100579;

	public static final int mtrl_btn_padding_left = 2131100580;

	public static final int mtrl_btn_padding_right = 2131100581;

	public static final int mtrl_btn_padding_top = 2131100582;

	public static final int mtrl_btn_pressed_z = 2131100583;

	public static final int mtrl_btn_stroke_size = 2131100584;

	public static final int mtrl_btn_text_btn_icon_padding = 2131100585;

	public static final int mtrl_btn_text_btn_padding_left = 2131100586;

	public static final int mtrl_btn_text_btn_padding_right = 2131100587;

	public static final int mtrl_btn_text_size = 2131100588;

	public static final int mtrl_btn_z = 2131100589;

	public static final int mtrl_card_elevation = 2131100590;

	public static final int mtrl_card_spacing = 2131100591;

	public static final int mtrl_chip_pressed_translation_z = 2131100592;

	public static final int mtrl_chip_text_size = 2131100593;

	public static final int mtrl_fab_elevation = 2131100594;

	public static final int mtrl_fab_translation_z_hovered_focused = 2131100595;

	public static final int mtrl_fab_translation_z_pressed = 2131100596;

	public static final int mtrl_navigation_elevation = 2131100597;

	public static final int mtrl_navigation_item_horizontal_padding = 2131100598;

	public static final int mtrl_navigation_item_icon_padding = 2131100599;

	/**
	 * Separate from design_snackbar_background_corner_radius (2131100600 here versus 2131100532),
	 * even though both describe the same kind of dimension by name.
	 */
	public static final int mtrl_snackbar_background_corner_radius = 2131100600;

	public static final int mtrl_snackbar_margin = 2131100601;

	public static final int mtrl_textinput_box_bottom_offset = 2131100602;

	public static final int mtrl_textinput_box_corner_radius_medium = 2131100603;

	public static final int mtrl_textinput_box_corner_radius_small = 2131100604;

	public static final int mtrl_textinput_box_label_cutout_padding = 2131100605;

	public static final int mtrl_textinput_box_padding_end = 2131100606;

	public static final int mtrl_textinput_box_stroke_width_default = 2131100607;

	public static final int mtrl_textinput_box_stroke_width_focused = 2131100608;

	public static final int mtrl_textinput_outline_box_expanded_padding = 2131100609;

	public static final int mtrl_toolbar_default_height = 2131100610;

	public static final int notification_action_icon_size = 2131100611;

	public static final int notification_action_text_size = 2131100612;

	public static final int notification_big_circle_margin = 2131100613;

	public static final int notification_content_margin_start = 2131100614;

	public static final int notification_large_icon_height = 2131100615;

	public static final int notification_large_icon_width = 2131100616;

	public static final int notification_main_column_padding_top = 2131100617;

	public static final int notification_media_narrow_margin = 2131100618;

	public static final int notification_right_icon_size = 2131100619;

	public static final int notification_right_side_padding_top = 2131100620;

	public static final int notification_small_icon_background_padding = 2131100621;

	public static final int notification_small_icon_size_as_large = 2131100622;

	public static final int notification_subtext_size = 2131100623;

	public static final int notification_top_pad = 2131100624;

	public static final int notification_top_pad_large_text = 2131100625;

	/**
	 * The value jumps from 2131100625 on the previous field to 2131100630; the tooltip ids after
	 * it then run without gaps up to the last field.
	 */
	public static final int tooltip_corner_radius = 2131100630;

	public static final int tooltip_horizontal_padding = 2131100631;

	public static final int tooltip_margin = 2131100632;

	public static final int tooltip_precise_anchor_extra_offset = 2131100633;

	public static final int tooltip_precise_anchor_threshold = 2131100634;

	public static final int tooltip_vertical_padding = 2131100635;

	public static final int tooltip_y_offset_non_touch = 2131100636;

	/**
	 * Last and highest id in the class, 2131100637. That is below Integer.MAX_VALUE (2147483647),
	 * so every value here fits in a positive int without overflow.
	 */
	public static final int tooltip_y_offset_touch = 2131100637;

	// These ids are assigned at class initialization, so they are not compile-time constants.
	static {
		// Java requires each of the six blank finals to be assigned exactly once on every path
		// through this block, so removing or duplicating a line here fails compilation. The order
		// of the lines does not matter, because none of them reads another field.
		design_bottom_sheet_peek_height_min = 2131100515;
		design_fab_size_mini = 2131100519;
		// This assignment runs during class initialization. Another class that reads
		// design_fab_size_normal therefore triggers that initialization first and sees 2131100520,
		// not the default 0.
		design_fab_size_normal = 2131100520;
		design_navigation_icon_size = 2131100525;
		// These two consecutive ids, 2131100538 and 2131100539, are read at run time like the
		// other four, so callers pick up a new number without being recompiled.
		design_snackbar_padding_vertical = 2131100538;
		design_snackbar_padding_vertical_2lines = 2131100539;
	}
}
