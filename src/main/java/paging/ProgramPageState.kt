/*
 * Observers act only on ERROR and on leaving LOADING; SUCCESS gets no branch of its own.
 */
package paging

/** Where the load of a list's page stands: under way, done, or failed. */
enum class ProgramPageState {
    LOADING,
    SUCCESS,
    ERROR
}
