package status

/** The service state MainViewModel.status holds. */
class ServiceStatus
