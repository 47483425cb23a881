// Stand-in for the maker's common module (cat.bcn.commonmodule), whose library and server can't be had:
// the platform helper the module is given. The stand-in calls nothing on it.
package cat.bcn.commonmodule.platform

interface PlatformUtil
