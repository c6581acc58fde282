package app.ui.base

sealed class PrivateCtorBase
