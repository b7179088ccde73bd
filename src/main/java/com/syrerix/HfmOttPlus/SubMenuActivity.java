// SKELETON SubMenuActivity
package com.syrerix.HfmOttPlus;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import unnamed.Category;

public class SubMenuActivity extends AppCompatActivity {
    public final ArrayList<Category> categories = new ArrayList<>();
}
