/*
 * The fragment's class name travels in the "fragment" extra. of() puts it in, and onCreate()
 * instantiates the class by that name and adds it to the content view.
 */
package com.eltavel.yxhz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/** A plain screen for the tests that holds the one fragment its intent names. */
public class FragmentHost extends FragmentActivity {

    public static Intent of(Class<? extends Fragment> fragment) {
        return new Intent().putExtra("fragment", fragment.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("fragment"));
        // commitNow adds the fragment at once, so its views exist when launch returns.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }
}
