/*
 * Looks up the six views of the login layout once, through mapBindings and an id-to-slot table,
 * keeps them as final fields and tags the root view with this binding; nothing is bound
 * afterwards.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirex.android.R;

import bindingcore.BindingTags;
import bindingcore.ContentBinding;

/**
 * Binding for the activity_login layout, whose views are named after these fields.
 */
public final class LoginBinding extends ContentBinding {

    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.backButton, 1);
        VIEW_ID_MAP.put(R.id.emailInput, 2);
        VIEW_ID_MAP.put(R.id.emailError, 3);
        VIEW_ID_MAP.put(R.id.passwordInput, 4);
        VIEW_ID_MAP.put(R.id.passwordError, 5);
        VIEW_ID_MAP.put(R.id.loginButton, 6);
    }

    public final ImageView backButton;
    public final EditText emailInput;
    public final TextView emailError;
    public final EditText passwordInput;
    public final TextView passwordError;
    public final TextView loginButton;

    public LoginBinding(View view) {
        // There are seven slots: slot 0 is not read here and the table fills 1 to 6, so adding a
        // view to the table means raising this count to stay one above the highest index.
        this(view, mapBindings(view, 7, VIEW_ID_MAP));
    }

    private LoginBinding(View view, Object[] bindings) {
        super(null, view, 0);
        this.backButton = (ImageView) bindings[1];
        this.emailInput = (EditText) bindings[2];
        this.emailError = (TextView) bindings[3];
        this.passwordInput = (EditText) bindings[4];
        this.passwordError = (TextView) bindings[5];
        this.loginButton = (TextView) bindings[6];
        // Clears any plain tag on the root before storing this binding under the dataBinding key,
        // where code holding only the view can find it.
        view.setTag(null);
        view.setTag(BindingTags.dataBinding, this);
    }

    // This layout has nothing to bind.
    @Override
    public final void executeBindings() {
    }

    @Override
    public final boolean hasPendingBindings() {
        return false;
    }
}
