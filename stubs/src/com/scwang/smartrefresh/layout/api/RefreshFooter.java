// Stands in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshFooter: the view
// shown below the content while it is pulled up.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
