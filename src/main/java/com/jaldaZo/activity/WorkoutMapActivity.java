package com.jaldaZo.activity;

import androidx.appcompat.app.AppCompatActivity;

public class WorkoutMapActivity extends AppCompatActivity {
}
