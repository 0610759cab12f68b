package com.ralverel.app;

// The browser an episode's page opens in when its link is no direct video: the built-in browser.
public class VipVideoBrowserActivity extends BrowserActivity {
}
