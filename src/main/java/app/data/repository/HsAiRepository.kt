/*
 * Takes a DataSource constructor argument and declares no properties or functions.
 */
package app.data.repository

import app.data.repository.datasource.DataSource

class HsAiRepository(hsAiDataSource: DataSource) {

}
