package com.ralverel.app.fragment;

import androidx.fragment.app.Fragment;

import yh.wl.R;

// Avatar tab 3. Its avatars come from a server that no file of the project names, so the page stays empty.
public class Txdq3Fragment extends Fragment {

    public Txdq3Fragment() {
        super(R.layout.fragment_txdq);
    }
}
