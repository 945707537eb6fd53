package base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

/**
 * Activity whose content is a view binding, inflated in onCreate by the function given to the
 * constructor (a binding class's inflate method).
 */
public abstract class BindingActivity<VB extends ViewBinding> extends AppCompatActivity {
    private final Function1<LayoutInflater, VB> inflater;
    protected VB binding;

    protected BindingActivity(Function1<LayoutInflater, VB> inflater) {
        this.inflater = inflater;
    }

    public VB getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflater.invoke(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
