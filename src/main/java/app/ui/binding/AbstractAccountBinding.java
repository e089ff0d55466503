/*
 * Abstract base that holds six account-screen views as public final fields assigned once in the
 * constructor, while the root view and binding component go to ContentBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bindingcore.ContentBinding;

/**
 * Holds the views of activity_logout. AccountBindingImpl fills them from buyNow, close,
 * email_address, leftTime, sign_out and userName, in that parameter order.
 */
public abstract class AbstractAccountBinding extends ContentBinding {

    public final TextView upgradeButton;

    public final ImageView backButton;

    public final TextView emailText;

    public final TextView expireText;

    public final TextView logoutButton;

    public final TextView userNameText;

    /**
     * Field names differ from the layout names: buyNow goes to upgradeButton, close to backButton,
     * email_address to emailText, leftTime to expireText, sign_out to logoutButton and userName to
     * userNameText.
     */
    public AbstractAccountBinding(Object _bindingComponent, View _root, TextView upgradeButton, ImageView backButton, TextView emailText, TextView expireText, TextView logoutButton, TextView userNameText) {
        super(_bindingComponent, _root, 0);
        this.upgradeButton = upgradeButton;
        this.backButton = backButton;
        this.emailText = emailText;
        this.expireText = expireText;
        this.logoutButton = logoutButton;
        this.userNameText = userNameText;
    }
}
