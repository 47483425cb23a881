/*
 * Declares a singleton object that has no members.
 */
package cat.bcn.tibidabo.base.data.local

object RoomMigrations
