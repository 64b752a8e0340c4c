// Stands in for HelloCharts' lecho.lib.hellocharts.gesture.ContainerScrollType: the direction in
// which the chart's scrolling parent may scroll.
package lecho.lib.hellocharts.gesture;

public enum ContainerScrollType {
    VERTICAL
}
