/*
 * Gathers int ids used across many screens: some fields copy entries of the app's generated R
 * classes (mostly colours, one dimen and one string), while the rest are fixed literals. The two
 * kinds behave differently, since a literal is a compile-time constant that never follows the R
 * class, whereas an R-backed field follows whatever its R entry is. Several fields alias one R
 * entry; for example, chartColor and dealMarkerLineColor both read R.color.deal_marker_line, so
 * recolouring that entry changes every alias at once. Fields named resIdN carry their own value N
 * in the name, so a name and its value must change together.
 */
package BDnV6AKX4ajWQTYur7X6oCUPA;

public final class ResIdsGroupE {

	/** The DRT chart's price marker, and what its expiration corridor takes (a guess by position: the corridor colour and its labels' top padding). */
	public static final int dealMarkerLineColor = com.lorremex.trading.R.color.deal_marker_line;

	/**
	 * Text colour for the marker whose line colour is set just above; textColor below reads the
	 * same R.color.deal_marker_text entry, so both markers' text changes together.
	 */
	public static final int dealMarkerTextColor = com.lorremex.trading.R.color.deal_marker_text;

	/** The CFD chart's price marker (ForecastMarker): the DRT marker's colours. */
	public static final int chartColor = com.lorremex.trading.R.color.deal_marker_line;

	/**
	 * Alias of dealMarkerTextColor, since both name R.color.deal_marker_text; giving this marker
	 * its own text colour means pointing this field at another entry, not editing the shared
	 * colour.
	 */
	public static final int textColor = com.lorremex.trading.R.color.deal_marker_text;

	/**
	 * Reads the expiration_corridor colour rather than a price-specific one, so anything using it
	 * shares the corridor's colour.
	 */
	public static final int priceLabelColor = com.lorremex.trading.R.color.expiration_corridor;

	/**
	 * Despite the Color suffix, this holds an R.dimen id (expiration_label_top_padding), so it
	 * resolves as a dimension, not as a colour.
	 */
	public static final int dateLabelColor = com.lorremex.trading.R.dimen.expiration_label_top_padding;

	/**
	 * From here on, most fields are bare literals; they don't track the R class, so if resources
	 * are renumbered these values stay as written.
	 */
	public static final int altRes = 2131034145;

	/** The pulsing dot on a chart's last quote. */
	public static final int lastQuoteDotColor = com.lorremex.trading.R.color.chart_last_quote_dot;

	/**
	 * The named literals mainRes (2131034142) through isAssetLockIconVisible (2131034152) fill
	 * eleven consecutive values, 2131034152 − 2131034142 + 1, declared alphabetically rather than
	 * by value.
	 */
	public static final int assetIconAlpha = 2131034151;

	public static final int assetName = 2131034144;

	public static final int backgroundRes = 2131034146;

	public static final int isAssetLockIconVisible = 2131034152;

	public static final int isClickable = 2131034148;

	public static final int isFavorite = 2131034149;

	/**
	 * At 2131034163, this stands apart from that run of eleven; the next value, 2131034164, is the
	 * first resIdN field.
	 */
	public static final int isPaymentRateForVipVisible = 2131034163;

	public static final int itemsAlpha = 2131034147;

	public static final int mainRes = 2131034142;

	/**
	 * Each resIdN field's name repeats its value, so a changed value needs a matching rename or
	 * the name will mislead every caller that reads it.
	 */
	public static final int resId2131034164 = 2131034164;

	/**
	 * The values 2131034181 to 2131034196 form an unbroken run of sixteen (2131034196 − 2131034181
	 * + 1).
	 */
	public static final int resId2131034181 = 2131034181;

	public static final int resId2131034182 = 2131034182;

	public static final int resId2131034183 = 2131034183;

	public static final int resId2131034184 = 2131034184;

	public static final int resId2131034185 = 2131034185;

	public static final int resId2131034186 = 2131034186;

	public static final int resId2131034187 = 2131034187;

	public static final int resId2131034188 = 2131034188;

	public static final int resId2131034189 = 2131034189;

	public static final int resId2131034190 = 2131034190;

	public static final int resId2131034191 = 2131034191;

	public static final int resId2131034192 = 2131034192;

	public static final int resId2131034193 = 2131034193;

	public static final int resId2131034194 = 2131034194;

	public static final int resId2131034195 = 2131034195;

	public static final int resId2131034196 = 2131034196;

	/**
	 * A second run, 2131034209 through 2131034225, covers seventeen values with no gaps.
	 */
	public static final int resId2131034209 = 2131034209;

	public static final int resId2131034210 = 2131034210;

	public static final int resId2131034211 = 2131034211;

	public static final int resId2131034212 = 2131034212;

	public static final int resId2131034213 = 2131034213;

	public static final int resId2131034214 = 2131034214;

	public static final int resId2131034215 = 2131034215;

	public static final int resId2131034216 = 2131034216;

	public static final int resId2131034217 = 2131034217;

	public static final int resId2131034218 = 2131034218;

	public static final int resId2131034219 = 2131034219;

	public static final int resId2131034220 = 2131034220;

	public static final int resId2131034221 = 2131034221;

	public static final int resId2131034222 = 2131034222;

	public static final int resId2131034223 = 2131034223;

	public static final int resId2131034224 = 2131034224;

	public static final int resId2131034225 = 2131034225;

	/**
	 * After 2131034229 and 2131034230 comes 2131034232 to 2131034236, so 2131034231 has no field
	 * here.
	 */
	public static final int resId2131034229 = 2131034229;

	public static final int resId2131034230 = 2131034230;

	public static final int resId2131034232 = 2131034232;

	public static final int resId2131034233 = 2131034233;

	public static final int resId2131034234 = 2131034234;

	public static final int resId2131034235 = 2131034235;

	public static final int resId2131034236 = 2131034236;

	public static final int resId2131034273 = 2131034273;

	public static final int resId2131034274 = 2131034274;

	public static final int resId2131034275 = 2131034275;

	public static final int resId2131034282 = 2131034282;

	public static final int resId2131034330 = 2131034330;

	public static final int resId2131034331 = 2131034331;

	/**
	 * A third long run, 2131034351 through 2131034365, covers fifteen consecutive values.
	 */
	public static final int resId2131034351 = 2131034351;

	public static final int resId2131034352 = 2131034352;

	public static final int resId2131034353 = 2131034353;

	public static final int resId2131034354 = 2131034354;

	public static final int resId2131034355 = 2131034355;

	public static final int resId2131034356 = 2131034356;

	public static final int resId2131034357 = 2131034357;

	public static final int resId2131034358 = 2131034358;

	public static final int resId2131034359 = 2131034359;

	public static final int resId2131034360 = 2131034360;

	public static final int resId2131034361 = 2131034361;

	public static final int resId2131034362 = 2131034362;

	public static final int resId2131034363 = 2131034363;

	public static final int resId2131034364 = 2131034364;

	public static final int resId2131034365 = 2131034365;

	/**
	 * Values jump from 2131034365 to 2131035208 here; the resIdN fields stay in ascending numeric
	 * order throughout.
	 */
	public static final int resId2131035208 = 2131035208;

	public static final int resId2131035209 = 2131035209;

	public static final int resId2131035213 = 2131035213;

	public static final int resId2131035214 = 2131035214;

	public static final int resId2131035321 = 2131035321;

	public static final int resId2131035325 = 2131035325;

	public static final int resId2131035326 = 2131035326;

	public static final int resId2131035327 = 2131035327;

	public static final int resId2131035357 = 2131035357;

	public static final int resId2131035360 = 2131035360;

	public static final int resId2131035361 = 2131035361;

	/**
	 * The values 2131035370 through 2131035380 are eleven consecutive ones.
	 */
	public static final int resId2131035370 = 2131035370;

	public static final int resId2131035371 = 2131035371;

	public static final int resId2131035372 = 2131035372;

	public static final int resId2131035373 = 2131035373;

	public static final int resId2131035374 = 2131035374;

	public static final int resId2131035375 = 2131035375;

	public static final int resId2131035376 = 2131035376;

	public static final int resId2131035377 = 2131035377;

	public static final int resId2131035378 = 2131035378;

	public static final int resId2131035379 = 2131035379;

	public static final int resId2131035380 = 2131035380;

	/**
	 * The values 2131035400 through 2131035411 are twelve consecutive ones, followed by 2131035427
	 * to 2131035430 and a lone 2131035439.
	 */
	public static final int resId2131035400 = 2131035400;

	public static final int resId2131035401 = 2131035401;

	public static final int resId2131035402 = 2131035402;

	public static final int resId2131035403 = 2131035403;

	public static final int resId2131035404 = 2131035404;

	public static final int resId2131035405 = 2131035405;

	public static final int resId2131035406 = 2131035406;

	public static final int resId2131035407 = 2131035407;

	public static final int resId2131035408 = 2131035408;

	public static final int resId2131035409 = 2131035409;

	public static final int resId2131035410 = 2131035410;

	public static final int resId2131035411 = 2131035411;

	public static final int resId2131035427 = 2131035427;

	public static final int resId2131035428 = 2131035428;

	public static final int resId2131035429 = 2131035429;

	public static final int resId2131035430 = 2131035430;

	public static final int resId2131035439 = 2131035439;

	/**
	 * ric and tradingStartTimeString are literals inside the eleven-value run noted above, placed
	 * last only because of alphabetical order.
	 */
	public static final int ric = 2131034143;

	public static final int tradingStartTimeString = 2131034150;

	/**
	 * The three selector item colours (background, stroke and selected background) each read their
	 * own R.color entry, so they can be changed independently.
	 */
	public static final int selectorItemBackground = com.lorremex.trading.R.color.selector_item_background;

	public static final int selectorItemStroke = com.lorremex.trading.R.color.selector_item_stroke;

	public static final int selectorItemSelectedBackground = com.lorremex.trading.R.color.selector_item_selected_background;

	/** Chart grid lines and axis labels (charts part): ids of the project's own colors. */
	public static final int gridLineColor = com.lorremex.trading.R.color.chart_grid_line;

	/**
	 * The axis label colour reads an entry separate from the grid line colour above, so the two
	 * can differ.
	 */
	public static final int axisLabelColor = com.lorremex.trading.R.color.chart_axis_label;

	/** Indicator titles in the chart legend (charts part). */
	public static final int atrTitle = com.lorremex.trading.R.string.indicator_atr_title;

	/**
	 * chart_accent is a different entry from the chart_line entry that line reads below.
	 */
	public static final int colorAccent = com.lorremex.trading.R.color.chart_accent;

	/**
	 * line and chartLine further down both read R.color.chart_line; they are aliases, so
	 * recolouring that entry changes both.
	 */
	public static final int line = com.lorremex.trading.R.color.chart_line;

	/**
	 * The up and down candle colours read distinct entries, chart_candle_up and chart_candle_down.
	 */
	public static final int upColor = com.lorremex.trading.R.color.chart_candle_up;

	public static final int downColor = com.lorremex.trading.R.color.chart_candle_down;

	/**
	 * Reads a deposit-field colour rather than a chart one, although it sits among the chart
	 * fields.
	 */
	public static final int colorDefaultBox = com.lorremex.trading.R.color.deposit_field_default_box;

	/** Line and mountain chart series (charts part). */
	public static final int chartLine = com.lorremex.trading.R.color.chart_line;

	/**
	 * The muted and gradient series colours each read their own entry, unlike chartLine, which
	 * shares chart_line with line.
	 */
	public static final int chartMuted = com.lorremex.trading.R.color.chart_muted;

	public static final int chartGradient = com.lorremex.trading.R.color.chart_gradient;

	/**
	 * The forecast outcome colours use forecast_win and forecast_fail, which are separate from the
	 * deal_won and deal_lost entries used below.
	 */
	public static final int forecastWinColor = com.lorremex.trading.R.color.forecast_win;

	public static final int forecastFailColor = com.lorremex.trading.R.color.forecast_fail;

	/** A signal deal's income on the signals screen (deals.ui.DealItemMapper). */
	public static final int winColor = com.lorremex.trading.R.color.deal_won;

	/**
	 * This and winColor read the same entries as dealLose and dealWin, so changing deal_lost
	 * recolours both the signals screen and the popup.
	 */
	public static final int lossColor = com.lorremex.trading.R.color.deal_lost;

	/** A finished deals popup's income (popup.deals.DealPopupMapper): won or lost. */
	public static final int dealWin = com.lorremex.trading.R.color.deal_won;

	/**
	 * Alias of lossColor, since both name R.color.deal_lost.
	 */
	public static final int dealLose = com.lorremex.trading.R.color.deal_lost;

	/** The hall of fame's rows: the user's own and the others (app.ralnolio.ui.HallOfFameUiMapper). */
	public static final int currentUserRowHighlight = com.lorremex.trading.R.color.leaderboard_current_user_row;

	/**
	 * Other rows read leaderboard_row, an entry separate from the current user's highlight.
	 */
	public static final int otherRowHighlight = com.lorremex.trading.R.color.leaderboard_row;

	/** The document-verification popup's icon tints (DocVerificationItemFactory), the pinned colour drawables of these ids. */
	public static final int resId2131165524 = 2131165524;

	/**
	 * These are literal ids, not R references; together with resId2131165524 they skip 2131165526,
	 * and each name repeats its value.
	 */
	public static final int resId2131165525 = 2131165525;

	public static final int resId2131165527 = 2131165527;
}
