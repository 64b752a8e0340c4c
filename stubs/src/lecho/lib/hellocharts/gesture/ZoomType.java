// Stands in for HelloCharts' lecho.lib.hellocharts.gesture.ZoomType (the served 1.5.8 lacks members
// this app calls, so the charts it uses are written here).
package lecho.lib.hellocharts.gesture;

public enum ZoomType {
    HORIZONTAL_AND_VERTICAL
}
