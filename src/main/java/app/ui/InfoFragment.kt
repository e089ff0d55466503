/*
 * Shows one page with an icon, title and description read from the arguments under ICON, TITLE and
 * DESC. onCreateView inflates the binding before onViewCreated fills it, and with no arguments the
 * page stays as inflated.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.WelcomePageBinding

class InfoFragment: Fragment() {
    /**
     * Set in onCreateView and not cleared in this class.
     */
    private var binding: WelcomePageBinding? =null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments?:return
        // binding!! relies on onCreateView having run first.
        binding!!.welcomeIcon.setImageResource(args.getInt("ICON"))
        binding!!.welcomeTitle.text = args.getString("TITLE")
        binding!!.welcomeDescription.text = args.getString("DESC")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WelcomePageBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    companion object { }
}
