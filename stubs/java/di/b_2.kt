// Stand-in for kotlinx.coroutines.flow.Flow (di.b_2): j is collect. Written in Kotlin
// because its one member is a suspend function that house.play.dispatch.CallbackDispatcher
// overrides.
package di

interface b_2 {
    suspend fun j(collector: c_2)
}
