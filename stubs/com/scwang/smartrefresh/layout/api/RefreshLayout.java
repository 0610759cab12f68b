package com.scwang.smartrefresh.layout.api;

// Stand-in for SmartRefreshLayout 1.x's layout interface (no registry serves the library): what a
// load-more listener is handed.
public interface RefreshLayout {
    RefreshLayout finishLoadMore(boolean success);
}
