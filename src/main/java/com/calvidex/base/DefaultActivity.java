package com.calvidex.base;

import androidx.appcompat.app.AppCompatActivity;

/** The plain screen that the placeholder activities (AdapterStub, RedPackStub) stand on: no content of its own. */
public class DefaultActivity extends AppCompatActivity {
}
