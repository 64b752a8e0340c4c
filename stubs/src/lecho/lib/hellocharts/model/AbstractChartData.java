// Stands in for HelloCharts' lecho.lib.hellocharts.model.AbstractChartData: the axes shared by line
// and column data.
package lecho.lib.hellocharts.model;

public abstract class AbstractChartData {
    public Axis axisXBottom;
    public Axis axisYLeft;

    public void setAxisXBottom(Axis axisX) {
        axisXBottom = axisX;
    }

    public void setAxisYLeft(Axis axisY) {
        axisYLeft = axisY;
    }
}
