/*
 * Holds int constants named for widget attributes, grouped by section comments for a wheel view,
 * pull-to-refresh, an actions/content view and a page indicator, with an unlabeled group between
 * the second and third. Each is a static final int set from a literal, so it is a compile-time
 * constant copied into any class that reads it, and a changed value only reaches callers once they
 * are recompiled. Declaration order does not follow value order, so neighbours in the source are
 * not neighbours in value.
 */
package com.tordalia.oxygen;

public final class AttrRes
{
	// wheelview
	public static final int visibleItems = 2130771969;

	public static final int valustextColor = 2130771970;

	public static final int itemtextColor = 2130771971;

	public static final int itemtextsize = 2130771972;

	/**
	 * OFwheelviewdefalut holds the lowest value of the wheel view group, 2130771968, though
	 * declared last; the group runs through itemtextsize at 2130771972.
	 */
	public static final int OFwheelviewdefalut = 2130771968;

	// base pull
	public static final int ptrAnimationStyle = 2130771985;

	/**
	 * The pull group fills 2130771973 to 2130771991 with no gaps: ptrRefreshableViewBackground
	 * takes the first value, while ptrAnimationStyle, declared first, sits at 2130771985.
	 */
	public static final int ptrHeaderBackground = 2130771974;

	public static final int ptrHeaderTextColor = 2130771975;

	public static final int ptrHeaderSubTextColor = 2130771976;

	public static final int ptrMode = 2130771977;

	public static final int ptrShowIndicator = 2130771978;

	public static final int ptrDrawableStart = 2130771980;

	public static final int ptrDrawableEnd = 2130771981;

	public static final int ptrOverScroll = 2130771982;

	public static final int ptrRefreshableViewBackground = 2130771973;

	public static final int ptrHeaderTextAppearance = 2130771983;

	public static final int ptrSubHeaderTextAppearance = 2130771984;

	public static final int ptrScrollingWhileRefreshingEnabled = 2130771986;

	public static final int ptrListViewExtrasEnabled = 2130771987;

	public static final int ptrRotateDrawableWhilePulling = 2130771988;

	public static final int ptrAdapterViewBackground = 2130771989;

	public static final int ptrDrawableTop = 2130771990;

	public static final int ptrDrawableBottom = 2130771991;

	public static final int ptrDrawable = 2130771979;

	public static final int fadeDegree = 2130772003;

	public static final int fadeEnabled = 2130772002;

	public static final int selectorEnabled = 2130772004;

	/**
	 * shadowDrawable and shadowWidth are separate constants from shadow_drawable and shadow_width
	 * further down, with different values, so choosing the wrong spelling still compiles.
	 */
	public static final int shadowDrawable = 2130772000;

	public static final int mode = 2130771992;

	public static final int viewAbove = 2130771993;

	public static final int viewBehind = 2130771994;

	public static final int behindOffset = 2130771995;

	public static final int behindWidth = 2130771996;

	public static final int behindScrollScale = 2130771997;

	public static final int touchModeAbove = 2130771998;

	public static final int touchModeBehind = 2130771999;

	public static final int shadowWidth = 2130772001;

	public static final int selectorDrawable = 2130772005;

	public static final int animationDuration = 2130772006;

	public static final int position = 2130772007;

	public static final int handle = 2130772008;

	/**
	 * AttrRes.content and IdRes.content hold different values, so using the simple name content
	 * with both statically imported is ambiguous.
	 */
	public static final int content = 2130772009;

	public static final int linearFlying = 2130772010;

	public static final int weight = 2130772011;

	public static final int openedHandle = 2130772012;

	public static final int closedHandle = 2130772013;

	public static final int toDegrees = 2130772015;

	public static final int fromDegrees = 2130772014;

	public static final int dividerWidth = 2130772018;

	/**
	 * showDividers and dividerPadding take 2130772070 and 2130772071, the two highest values in
	 * the class, although they are declared beside dividerWidth at 2130772018.
	 */
	public static final int showDividers = 2130772070;

	public static final int dividerPadding = 2130772071;

	public static final int childSize = 2130772016;

	public static final int leftHolderWidth = 2130772017;

	public static final int ohandle = 2130772019;

	public static final int ohandleindicator = 2130772020;

	public static final int ocontent = 2130772021;

	public static final int orientation = 2130772022;

	public static final int bottomOffset = 2130772023;

	public static final int topOffset = 2130772024;

	// actionscontentview
	public static final int spacing = 2130772030;

	public static final int actions_spacing = 2130772031;

	public static final int actions_layout = 2130772032;

	public static final int content_layout = 2130772033;

	/**
	 * Within this group spacing_type, fade_type and swiping_type hold 2130772027 to 2130772029,
	 * below the spacing and layout entries declared above them.
	 */
	public static final int fade_type = 2130772028;

	public static final int swiping_type = 2130772029;

	public static final int spacing_type = 2130772027;

	public static final int shadow_drawable = 2130772034;

	public static final int shadow_width = 2130772035;

	public static final int fade_max_value = 2130772036;

	public static final int fling_duration = 2130772037;

	public static final int swiping_edge_width = 2130772038;

	// view pager indicator
	public static final int vpiCirclePageIndicatorStyle = 2130772039;

	public static final int vpiIconPageIndicatorStyle = 2130772040;

	public static final int vpiLinePageIndicatorStyle = 2130772041;

	public static final int vpiTitlePageIndicatorStyle = 2130772042;

	public static final int vpiTabPageIndicatorStyle = 2130772043;

	public static final int vpiUnderlinePageIndicatorStyle = 2130772044;

	/**
	 * From centered onward the indicator attributes are not in value order; for example lineWidth
	 * is 2130772054 while fillColor, declared later, is 2130772049.
	 */
	public static final int centered = 2130772045;

	public static final int selectedColor = 2130772046;

	public static final int strokeWidth = 2130772047;

	public static final int unselectedColor = 2130772048;

	public static final int lineWidth = 2130772054;

	public static final int fadeDelay = 2130772068;

	public static final int fadeLength = 2130772069;

	/**
	 * fades, fadeDelay and fadeLength, 2130772067 to 2130772069, are distinct from fadeEnabled and
	 * fadeDegree in the unlabeled group.
	 */
	public static final int fades = 2130772067;

	public static final int clipPadding = 2130772056;

	public static final int fillColor = 2130772049;

	public static final int pageColor = 2130772050;

	public static final int radius = 2130772051;

	public static final int gapWidth = 2130772055;

	public static final int strokeColor = 2130772053;

	public static final int snap = 2130772052;

	public static final int footerColor = 2130772057;

	public static final int footerLineHeight = 2130772058;

	public static final int footerIndicatorStyle = 2130772059;

	public static final int footerIndicatorHeight = 2130772060;

	public static final int footerIndicatorUnderlinePadding = 2130772061;

	public static final int footerPadding = 2130772062;

	public static final int linePosition = 2130772063;

	public static final int selectedBold = 2130772064;

	public static final int titlePadding = 2130772065;

	public static final int topPadding = 2130772066;

	/**
	 * animateOnClick and allowSingleTap sit under the page indicator comment, but their values,
	 * 2130772026 and 2130772025, fall between topOffset and spacing_type.
	 */
	public static final int animateOnClick = 2130772026;

	public static final int allowSingleTap = 2130772025;

}
