package app.ui.base.binding

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ads.activity.BaseActivity
import app.ads.activity.BaseViewModel

// T: Tip per al ViewDataBinding (de la UI), VM: Tipo del ViewModel
abstract class BaseBindingActivity<T : ViewDataBinding, VM : BaseViewModel> : BaseActivity() {

    // 1. Enlace (Binding) de la interfaz gráfica
    lateinit var binding: T

    // 2. ViewModel (Lógica de negocio), creado la primera vez que se usa
    val viewModel: VM by lazy { createViewModel() }

    // --- Abstractos para que los hijos los implementen ---
    abstract fun getLayoutId(): Int

    abstract fun createViewModel(): VM

    override fun initViews() {
        // A. CONEXIÓN DATABINDING
        // Esto conecta el XML al código y asigna esta actividad como dueña del ciclo de vida
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // C. Limpieza del binding
        binding.unbind()
        binding.lifecycleOwner = null
    }
}
