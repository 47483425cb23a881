/*
 * Two states, SYNCHRO and UNSYNCHRO, marking synchronization status.
 */
package cat.bcn.tibidabo.base.domain.model

enum class SynchroState {
    SYNCHRO, UNSYNCHRO
}
