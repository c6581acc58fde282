package com.vellafen.annotations

/** Marks a main-screen tab provider (an `@Service` of `Typed`). */
@Target(AnnotationTarget.CLASS)
annotation class IAARouter
