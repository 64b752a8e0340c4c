// Stands in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout: the
// layout that a header or footer is made for.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
