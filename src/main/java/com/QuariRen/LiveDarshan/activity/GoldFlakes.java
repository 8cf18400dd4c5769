package com.QuariRen.LiveDarshan.activity;

import android.support.v7.app.AppCompatActivity;

/** Screen that a home grid tile opens; it shows its title, the label given in the manifest. */
public class GoldFlakes extends AppCompatActivity {
}
