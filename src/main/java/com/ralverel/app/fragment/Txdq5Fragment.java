package com.ralverel.app.fragment;

import androidx.fragment.app.Fragment;

import yh.wl.R;

// Avatar tab 5. Its avatars come from a server that no file of the project names, so the page stays empty.
public class Txdq5Fragment extends Fragment {

    public Txdq5Fragment() {
        super(R.layout.fragment_txdq);
    }
}
