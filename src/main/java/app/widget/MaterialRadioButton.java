/*
 * Radio button whose button tint comes either from an XML tint attribute or from a list built from
 * the theme's surface, on-surface and activated colours. The constructor wraps the context with
 * ThemeWrapper, reads the tint and the use-theme-colours flag, and applies any XML tint at once.
 * The flag takes effect only in onAttachedToWindow or through setUseMaterialThemeColors. The theme
 * tint list is built once per view and then reused.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;

import androidx.core.widget.CompoundButtonCompat;

import app.color.ColorStateLists;
import app.resources.ResourceAttrs;
import app.resources.ResourceIds;
import app.resources.ResourceStyles;
import app.theme.ThemeWrapper;

public class MaterialRadioButton extends AppCompatRadioButton {
    private static final int defStyleRes = ResourceStyles.radioButton;
    /**
     * The four state sets are enabled checked, enabled unchecked, disabled checked and disabled
     * unchecked; a negative id means that state must be absent. Their order must match the colour
     * indices in getMaterialThemeColorsTintList.
     */
    private static final int[][] enabledStates = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    /**
     * Colours are resolved once, on the first call, and reused afterwards.
     */
    private ColorStateList themeColorsTintList;
    private boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context) {
        this(context, null);
    }

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, ResourceAttrs.radioButtonStyle);
    }

    public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // The wrapped context is what getContext returns below, so the attributes resolve against
        // the wrapped theme.
        super(ThemeWrapper.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(getContext(), attrs, ResourceIds.materialRadioButton, defStyleAttr, defStyleRes);
        int tintIndex = ResourceIds.materialRadioButtonTint;
        if (attributes.hasValue(tintIndex)) {
            CompoundButtonCompat.setButtonTintList(this, ColorStateLists.getColorStateList(getContext(), attributes, tintIndex));
        }
        this.useMaterialThemeColors = attributes.getBoolean(ResourceIds.materialRadioButtonUseThemeColors, false);
        // Both values are read before recycle, and the TypedArray must not be used after this
        // line.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.themeColorsTintList == null) {
            int surfaceColor = MaterialColors.getColor(this, ResourceAttrs.colorSurface);
            int onSurfaceColor = MaterialColors.getColor(this, ResourceAttrs.colorOnSurface);
            int controlActivatedColor = MaterialColors.getColor(this, ResourceAttrs.colorControlActivated);
            int[][] states = enabledStates;
            int[] colors = new int[states.length];
            // Each colour is layered on the surface; the third argument is 1.0 for enabled checked,
            // 0.54 for enabled unchecked, and 0.38 for both disabled states.
            colors[0] = MaterialColors.layer(surfaceColor, controlActivatedColor, 1.0f);
            colors[1] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.54f);
            colors[2] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38f);
            colors[3] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38f);
            this.themeColorsTintList = new ColorStateList(states, colors);
        }
        return this.themeColorsTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Theme colours are applied on attach only when the flag is set and the button has no tint
        // list of its own; otherwise nothing changes.
        if (!this.useMaterialThemeColors || CompoundButtonCompat.getButtonTintList(this) != null) {
            return;
        }
        setUseMaterialThemeColors(true);
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (!useMaterialThemeColors) {
            // Turning the flag off clears any tint, including one that came from the XML
            // attribute.
            CompoundButtonCompat.setButtonTintList(this, null);
        } else {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        }
    }
}
