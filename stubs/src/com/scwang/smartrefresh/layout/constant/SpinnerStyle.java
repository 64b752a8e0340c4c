// Stands in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.constant.SpinnerStyle: how a
// header or footer moves while the content is pulled (Translate: it slides in with the content).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
