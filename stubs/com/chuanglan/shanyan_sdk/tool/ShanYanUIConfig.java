// Stand-in for ShanYan's one-key login SDK auth page configuration. The stand-in's auth page is never drawn (its
// user backs out at once, see OneKeyLoginManager), so the Builder takes each setting and keeps none.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class ShanYanUIConfig {

    public static class Builder {
        public Builder setBackPressedAvailable(boolean available) {
            return this;
        }

        public Builder setAuthBGImgPath(Drawable background) {
            return this;
        }

        public Builder setDialogTheme(boolean dialog, int width, int height, int offsetX, int offsetY, boolean bottom) {
            return this;
        }

        public Builder setLogoImgPath(Drawable logo) {
            return this;
        }

        public Builder setLogoWidth(int width) {
            return this;
        }

        public Builder setLogoHeight(int height) {
            return this;
        }

        public Builder setLogoOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            return this;
        }

        public Builder setAuthNavHidden(boolean hidden) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return this;
        }

        public Builder setNumberSize(int size) {
            return this;
        }

        public Builder setNumberBold(boolean bold) {
            return this;
        }

        public Builder setSloganTextBold(boolean bold) {
            return this;
        }

        public Builder setSloganTextColor(int color) {
            return this;
        }

        public Builder setSloganTextSize(int size) {
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        public Builder setLogBtnImgPath(Drawable background) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int nameColor) {
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return this;
        }

        public Builder setUncheckedImgPath(Drawable image) {
            return this;
        }

        public Builder setCheckedImgPath(Drawable image) {
            return this;
        }

        public Builder setPrivacySmhHidden(boolean hidden) {
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            return this;
        }

        public Builder setPrivacyOffsetGravityLeft(boolean left) {
            return this;
        }

        public Builder setPrivacyOffsetX(int offsetX) {
            return this;
        }

        public Builder setPrivacyGravityHorizontalCenter(boolean center) {
            return this;
        }

        public Builder setOperatorPrivacyAtLast(boolean last) {
            return this;
        }

        public Builder setPrivacyNameUnderline(boolean underline) {
            return this;
        }

        public Builder setPrivacyText(String before, String between1, String between2, String between3, String after) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setCheckBoxHidden(boolean hidden) {
            return this;
        }

        public Builder setCheckBoxWH(int width, int height) {
            return this;
        }

        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) {
            return this;
        }

        public Builder setcheckBoxOffsetXY(int offsetX, int offsetY) {
            return this;
        }

        public Builder setPrivacyCustomToastText(String text) {
            return this;
        }

        /**
         * The view is never added and its listener never called, unlike ShanYan's Builder, which
         * puts the view on the auth page and calls the listener when the view is clicked.
         */
        public Builder addCustomView(View view, boolean finishOnClick, boolean inNavigationBar, ShanYanCustomInterface listener) {
            return this;
        }

        /**
         * The config built here holds none of the settings above, whereas ShanYan's build()
         * carries them into the auth page it draws.
         */
        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
