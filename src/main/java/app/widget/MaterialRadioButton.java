package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.internal.j_2;

import app.color.ColorStateLists;
import app.resources.ResourceAttrs;
import app.resources.ResourceIds;
import app.resources.ResourceStyles;
import app.theme.ThemeWrapper;

public class MaterialRadioButton extends AppCompatRadioButton {
    private static final int defStyleRes = ResourceStyles.radioButton;
    /**
     * Order matters: ColorStateList uses the first matching set, and a negative attribute means
     * that state must be absent. Indexes match colors[0..3] below.
     */
    private static final int[][] enabledStates = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    private ColorStateList themeColorsTintList;
    private boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context) {
        this(context, null);
    }

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, ResourceAttrs.radioButtonStyle);
    }

    public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped before super, and the attributes are then read from getContext(),
        // which is the wrapped one.
        super(ThemeWrapper.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        TypedArray attributes = j_2.h(getContext(), attrs, ResourceIds.materialRadioButton, defStyleAttr, defStyleRes);
        int tintIndex = ResourceIds.materialRadioButtonTint;
        if (attributes.hasValue(tintIndex)) {
            androidx.core.widget.c_2.c(this, ColorStateLists.getColorStateList(getContext(), attributes, tintIndex));
        }
        this.useMaterialThemeColors = attributes.getBoolean(ResourceIds.materialRadioButtonUseThemeColors, false);
        // The TypedArray must be recycled after its last read; no reads follow this.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once per view and cached, so later theme changes are not picked up.
        if (this.themeColorsTintList == null) {
            int surfaceColor = w5.a_2.d(this, ResourceAttrs.colorSurface);
            int onSurfaceColor = w5.a_2.d(this, ResourceAttrs.colorOnSurface);
            int controlActivatedColor = w5.a_2.d(this, ResourceAttrs.colorControlActivated);
            int[][] states = enabledStates;
            int[] colors = new int[states.length];
            // Each colour is layered on the surface; the third argument is 1.0 for enabled checked,
            // 0.54 for enabled unchecked, and 0.38 for both disabled states.
            colors[0] = w5.a_2.g(surfaceColor, controlActivatedColor, 1.0f);
            colors[1] = w5.a_2.g(surfaceColor, onSurfaceColor, 0.54f);
            colors[2] = w5.a_2.g(surfaceColor, onSurfaceColor, 0.38f);
            colors[3] = w5.a_2.g(surfaceColor, onSurfaceColor, 0.38f);
            this.themeColorsTintList = new ColorStateList(states, colors);
        }
        return this.themeColorsTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Theme colours are applied on attach only when the flag is set and this check returns
        // null; otherwise nothing changes.
        if (!this.useMaterialThemeColors || androidx.core.widget.c_2.b(this) != null) {
            return;
        }
        setUseMaterialThemeColors(true);
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Disabling passes null; enabling passes the cached theme list.
        if (!useMaterialThemeColors) {
            androidx.core.widget.c_2.c(this, null);
        } else {
            androidx.core.widget.c_2.c(this, getMaterialThemeColorsTintList());
        }
    }
}
