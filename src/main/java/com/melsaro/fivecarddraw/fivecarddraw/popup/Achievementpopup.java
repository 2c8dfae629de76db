package com.melsaro.fivecarddraw.fivecarddraw.popup;

import android.app.Activity;

public class Achievementpopup extends Activity {
}
