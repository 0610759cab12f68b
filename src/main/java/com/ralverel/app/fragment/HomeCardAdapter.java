package com.ralverel.app.fragment;

// The home screen's cards, of which a tap opens the card's page (ItemClickListener mode 7). No file
// of the project makes their list, so the home screen shows none.
public class HomeCardAdapter {
    public final HomeFragment outer;

    public HomeCardAdapter(HomeFragment outer) {
        this.outer = outer;
    }
}
