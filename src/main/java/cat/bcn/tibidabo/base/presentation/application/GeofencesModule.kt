package cat.bcn.tibidabo.base.presentation.application

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.bindings.Provider

/**
 * Adds three Provider bindings to the builder. Each lookup runs its factory again, and callers
 * must use the same tags: "local", "repository", or none.
 */
object GeofencesModule : (Kodein.Builder) -> Unit {
  override fun invoke(builder: Kodein.Builder): Unit = with(builder) {
    Bind(TT(GeofencesBind1()), tag = "local").with(Provider(
      (builder as Kodein.BindBuilder.WithContext<Any>).contextType,
      TT(GeofencesProvider1()),
      REF_GeofencesModule1
    ))
    Bind(TT(GeofencesBind2()), tag = "repository").with(Provider(
      (builder as Kodein.BindBuilder.WithContext<Any>).contextType,
      TT(GeofencesProvider2()),
      REF_GeofencesModule2
    ))
    Bind(TT(GeofencesBind3()), tag = null).with(Provider(
      (builder as Kodein.BindBuilder.WithContext<Any>).contextType,
      TT(GeofencesProvider3()),
      REF_GeofencesModule3
    ))
  }
}
