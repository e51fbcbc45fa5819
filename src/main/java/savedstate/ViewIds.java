/*
 * Exposes the resource id for the view tree saved state registry owner tag, taken from the
 * androidx savedstate R class.
 */
package savedstate;

import androidx.savedstate.R;

public abstract class ViewIds {


    public static final int tagId = R.id.view_tree_saved_state_registry_owner;
}
