// Stands in for HelloCharts' lecho.lib.hellocharts.model.LineChartData: the lines of a line chart.
package lecho.lib.hellocharts.model;

import java.util.List;

public class LineChartData extends AbstractChartData {
    public final List<Line> lines;

    public LineChartData(List<Line> lines) {
        this.lines = lines;
    }
}
