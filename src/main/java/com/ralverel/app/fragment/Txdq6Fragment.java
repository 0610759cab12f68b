package com.ralverel.app.fragment;

import androidx.fragment.app.Fragment;

import yh.wl.R;

// Avatar tab 6. Its avatars come from a server that no file of the project names, so the page stays empty.
public class Txdq6Fragment extends Fragment {

    public Txdq6Fragment() {
        super(R.layout.fragment_txdq);
    }
}
