/*
 * Holds fifteen composable lambdas, each created once when the object is first accessed through
 * composableLambdaInstance with its own integer key and tracked set to false, then cast to a plain
 * Kotlin function type. Twelve take a Composer and an Int; lambda12, lambda13 and lambda15 also
 * take a RowScope receiver as their first argument. Every body ignores its arguments.
 */
package com.ralmetor.wangfou.ui.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * UNCHECKED_CAST covers the as casts below, which turn each composable lambda instance into a
 * generic function type that the runtime cannot verify.
 */
@Suppress("ObjectPropertyName", "UNCHECKED_CAST")
internal object ComposeActivitySingletons {
  /**
   * The key is the identity the Compose runtime gives this lambda instance, and tracked = false
   * means it does not record the recompose scopes that invoke it.
   */
  internal val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
    key = -879284869,
    tracked = false
  ) { _: Composer, _: Int ->
  } as (Composer, Int) -> Unit
  internal val lambda2: (Composer, Int) -> Unit = composableLambdaInstance(
    key = -448368068,
    tracked = false
  ) { _: Composer, _: Int ->
  } as (Composer, Int) -> Unit
  internal val lambda3: (Composer, Int) -> Unit = composableLambdaInstance(
    key = -17451267,
    tracked = false
  ) { _: Composer, _: Int ->
  } as (Composer, Int) -> Unit
  internal val lambda4: (Composer, Int) -> Unit = composableLambdaInstance(
    key = 413465534,
    tracked = false
  ) { _: Composer, _: Int ->
  } as (Composer, Int) -> Unit
  internal val lambda5: (Composer, Int) -> Unit = composableLambdaInstance(
    key = 844382335,
    tracked = false
  ) { _: Composer, _: Int ->
  } as (Composer, Int) -> Unit
  internal val lambda6: (Composer, Int) -> Unit = composableLambdaInstance(
    key = 1275299136,
    tracked = false
  ) { _: Composer, _: Int ->
  } as (Composer, Int) -> Unit
  internal val lambda7: (Composer, Int) -> Unit = composableLambdaInstance(
    key = 1706215937,
    tracked = false
  ) { _: Composer, _: Int ->
  } as (Composer, Int) -> Unit
  internal val lambda8: (Composer, Int) -> Unit = composableLambdaInstance(
    key = 2137132738,
    tracked = false
  ) { _: Composer, _: Int ->
  } as (Composer, Int) -> Unit
  internal val lambda9: (Composer, Int) -> Unit = composableLambdaInstance(
    key = -1726917757,
    tracked = false
  ) { _: Composer, _: Int ->
  } as (Composer, Int) -> Unit
  /**
   * All keys in this object are distinct integers, so no two instances share an identity.
   */
  internal val lambda10: (Composer, Int) -> Unit = composableLambdaInstance(
    key = -1296000956,
    tracked = false
  ) { _: Composer, _: Int ->
  } as (Composer, Int) -> Unit
  internal val lambda11: (Composer, Int) -> Unit = composableLambdaInstance(
    key = -114839078,
    tracked = false
  ) { _: Composer, _: Int ->
  } as (Composer, Int) -> Unit
  // Row-scoped content, invoked with the RowScope receiver first
  internal val lambda12: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
    key = 878427088,
    tracked = false
  ) { _: RowScope, _: Composer, _: Int ->
  } as (RowScope, Composer, Int) -> Unit
  /**
   * It has the same shape as lambda12, so the receiver must be supplied as the first call
   * argument.
   */
  internal val lambda13: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
    key = 68993817,
    tracked = false
  ) { _: RowScope, _: Composer, _: Int ->
  } as (RowScope, Composer, Int) -> Unit
  /**
   * This one goes back to the two-parameter shape, so it cannot stand where a lambda with a
   * RowScope receiver is expected.
   */
  internal val lambda14: (Composer, Int) -> Unit = composableLambdaInstance(
    key = -394465334,
    tracked = false
  ) { _: Composer, _: Int ->
  } as (Composer, Int) -> Unit
  internal val lambda15: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
    key = 1033702268,
    tracked = false
  ) { _: RowScope, _: Composer, _: Int ->
  } as (RowScope, Composer, Int) -> Unit
}
