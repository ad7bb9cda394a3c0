/*
 * Injects a ChartPresenter's collaborators from outside by writing its fields directly, one static
 * setter per field. ChartPresenter and ChartFragment are used without imports, so they live in
 * this package, and every assigned field must be visible from here. No setter reads or checks any
 * other field, so the calls can run in any order. A setter that is never called leaves its field
 * at whatever value the presenter already holds. Calling the same setter twice keeps only the last
 * value.
 */
package com.lorremex.trading.modules.trading.charts;

import chartdata.CursorState;
import chartdata.DataSourceRef;
import chartdata.SeriesSource;

import chartmodel.DataSource;
import chartmodel.GridStyle;
import chartmodel.Legend;
import chartmodel.Scale;

import rendering.Renderer;

import indicators.IndicatorSet;

import widgets.StyledButton;

import axis.AxisModel;

import tooltip.Tooltip;

import overlay.Overlay;

import formatting.SeriesFormatter;

import decorations.Animator;
import decorations.MarkerSource;

import crosshair.Crosshair;

import gestures.PanHandler;

import markerdata.MarkerList;

import layout.ChartLayout;

import styling.ChartStyle;

/**
 * Every method is static and declares its own T, so the class's type parameter plays no part in
 * any call.
 */
public final class ChartPresenterBinder<T extends ChartFragment<?, ?>> {

    /**
     * Stores the given StyledButton in the presenter's viewState field as is, with no null check,
     * so passing null clears the field.
     */
    public static <T extends ChartFragment<?, ?>> void setPresenterViewState(ChartPresenter<T> instance, StyledButton value) {
        instance.viewState = value;
    }

    public static <T extends ChartFragment<?, ?>> void setPresenterRenderer(ChartPresenter<T> instance, Renderer value) {
        instance.renderer = value;
    }

    public static <T extends ChartFragment<?, ?>> void setPresenterDataSource(ChartPresenter<T> instance, DataSource value) {
        instance.dataSource = value;
    }

    public static <T extends ChartFragment<?, ?>> void setPresenterAxisModel(ChartPresenter<T> instance, AxisModel value) {
        instance.axisModel = value;
    }

    public static <T extends ChartFragment<?, ?>> void setPresenterSeriesSource(ChartPresenter<T> instance, SeriesSource value) {
        instance.seriesSource = value;
    }

    public static <T extends ChartFragment<?, ?>> void setPresenterCursor(ChartPresenter<T> instance, CursorState value) {
        instance.cursor = value;
    }

    public static <T extends ChartFragment<?, ?>> void setPresenterLegend(ChartPresenter<T> instance, Legend value) {
        instance.legend = value;
    }

    public static <T extends ChartFragment<?, ?>> void setPresenterTooltip(ChartPresenter<T> instance, Tooltip value) {
        instance.tooltip = value;
    }

    /**
     * Sets dataSourceRef alone; the dataSource field is written only by setPresenterDataSource, so
     * both setters must be called to fill both fields.
     */
    public static <T extends ChartFragment<?, ?>> void setPresenterDataSourceRef(ChartPresenter<T> instance, DataSourceRef value) {
        instance.dataSourceRef = value;
    }

    public static <T extends ChartFragment<?, ?>> void setPresenterIndicators(ChartPresenter<T> instance, IndicatorSet value) {
        instance.indicators = value;
    }

    public static <T extends ChartFragment<?, ?>> void setPresenterOverlay(ChartPresenter<T> instance, Overlay value) {
        instance.overlay = value;
    }

    public static <T extends ChartFragment<?, ?>> void setPresenterSeriesFormatter(ChartPresenter<T> instance, SeriesFormatter value) {
        instance.seriesFormatter = value;
    }

    public static <T extends ChartFragment<?, ?>> void setPresenterMarkerSource(ChartPresenter<T> instance, MarkerSource value) {
        instance.markerSource = value;
    }

    /**
     * The Scale is stored without any check against the axisModel or dataSource fields.
     */
    public static <T extends ChartFragment<?, ?>> void setPresenterScale(ChartPresenter<T> instance, Scale value) {
        instance.scale = value;
    }

    public static <T extends ChartFragment<?, ?>> void setPresenterCrosshair(ChartPresenter<T> instance, Crosshair value) {
        instance.crosshair = value;
    }

    public static <T extends ChartFragment<?, ?>> void setPresenterGridStyle(ChartPresenter<T> instance, GridStyle value) {
        instance.gridStyle = value;
    }

    public static <T extends ChartFragment<?, ?>> void setPresenterPanHandler(ChartPresenter<T> instance, PanHandler value) {
        instance.panHandler = value;
    }

    public static <T extends ChartFragment<?, ?>> void setPresenterMarkers(ChartPresenter<T> instance, MarkerList value) {
        instance.markers = value;
    }

    public static <T extends ChartFragment<?, ?>> void setPresenterAnimator(ChartPresenter<T> instance, Animator value) {
        instance.animator = value;
    }

    public static <T extends ChartFragment<?, ?>> void setPresenterLayout(ChartPresenter<T> instance, ChartLayout value) {
        instance.layout = value;
    }

    /**
     * This is the last setter, but nothing depends on it running last; the binder itself takes no
     * finishing step.
     */
    public static <T extends ChartFragment<?, ?>> void setPresenterStyle(ChartPresenter<T> instance, ChartStyle value) {
        instance.style = value;
    }
}
