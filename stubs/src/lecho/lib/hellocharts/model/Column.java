// Stands in for HelloCharts' lecho.lib.hellocharts.model.Column: the bars drawn side by side at one x.
package lecho.lib.hellocharts.model;

import java.util.List;

public class Column {
    public final List<ColumnValue> values;

    public Column(List<ColumnValue> values) {
        this.values = values;
    }
}
