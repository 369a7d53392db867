/*
 * Keeps the user profile in the profile table of the app database. Every write is an update with
 * no WHERE clause, so it touches all rows, and every read takes a column from the first row. The
 * table therefore needs a row before any write has an effect. Setting a new session id and
 * clearing the session both set the user and avatar objects to null as well.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

public final class ProfileStore implements ProfileAccess
{

    private DatabaseHelper database;

    public ProfileStore(DatabaseHelper databaseHelper) {
        database = databaseHelper;
    }

    private void putProfileValue(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        database.getWritableDatabase().update("profile", values, null, null);
    }

    @Override
    public final String getSessionId() {
        return queryProfileValue("session_id"); }

    @Override
    public final String getUserObject() {
        return queryProfileValue("user_object");
    }

    @Override
    public final void setSessionId(String sessionId) {
        ContentValues values = new ContentValues();
        values.put("session_id", sessionId);
        values.put("user_object", (String)null);
        values.put("avatar_object", (String)null);
        database.getWritableDatabase().update("profile", values, null, null);
    }

    @Override
    public final void setUserObject(String user) {
        putProfileValue("user_object", user);
    }

    /**
     * Returns null when the query yields no cursor, when the table is empty, or when the query
     * throws IllegalStateException.
     */
    private String queryProfileValue(String key)
    {
        String value = null;
        try
        {
            Cursor c = database.getReadableDatabase().query("profile", new String[]{key}, null, null, null, null, null);

            if (c != null)
            {
                value = c.moveToNext() ? c.getString(0) : null;
                c.close();
            }
        }
        catch (IllegalStateException e)
        {
        }

        return value;
    }

    @Override
    public final void clearSession()
    {
        ContentValues v = new ContentValues();
        v.put("session_id", (String)null);
        v.put("user_object", (String)null);
        v.put("avatar_object", (String)null);
        database.getWritableDatabase().update("profile", v, null, null);
    }

    @Override
    public final boolean isGameMode()
    {
        // Returns true only for a stored value of 1; a null or non-numeric value makes parseInt
        // throw NumberFormatException.
        return Integer.parseInt(queryProfileValue("game_mode")) == 1;
    }

    @Override
    public final void setGameMode(boolean gameMode) {
        ContentValues v = new ContentValues();
        // The boolean goes in through ContentValues, which SQLite stores as 1 or 0, the form that
        // isGameMode parses.
        v.put("game_mode", gameMode);
        database.getWritableDatabase().update("profile", v, null, null);
    }

    @Override
    public final String getAvatarObject() {
        return database.profileDao.queryProfileValue("avatar_object");
    }

    @Override
    public final void setAvatarObject(String avatarObject) {
        putProfileValue("avatar_object", avatarObject);
    }
}
