package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Объединяет несколько однотипных запросов в один
 */
public final class JointRequest extends BaseRequest {
	/**
	 * Список запросов для объединения
	 */
	private List<BaseRequest> requests = new ArrayList<BaseRequest>();

	public JointRequest(){
		super();
		this.responseClass = JointResponse.class;
		this.requestName = "joint_request";
	}

	/**
	 * Добавление одного запроса в список объединения
	 * @param request Запрос
	 */
	public final void addRequest(BaseRequest request){
		// Указание глобальных параметров для объединенного запроса (берутся из первого запроса)
		if(requests.size() == 0){
			// The first request fixes meta and delivery mode. Every later request must match both,
			// or addRequest throws.
			this.hasMeta = request.hasMeta;
			this.syncDelivery = request.syncDelivery;
		}

		// Проверка на момент наличия meta-данных в запросе
		if(this.hasMeta != request.hasMeta())
			throw new IllegalArgumentException(this.hasMeta ? "Request do not need a meta data" : "Request needs a meta data");

		// Проверка на момент выполнения запроса в UI или нет
		if(this.syncDelivery != request.syncDelivery)
			throw new IllegalArgumentException(this.syncDelivery ? "This is UI request" : "This isn't UI request");

		// Duplicates are not checked. A request added twice is written twice.
		requests.add(request);
	}

	@Override
	public final boolean send() {
		for ( BaseRequest request : requests ) {
			// Prepares only the children. A child that fails validation reports to its own
			// listeners, and true is returned regardless.
			request.prepareAndValidate();
		}

		return true;
	}

	@Override
	public final boolean isValid() {
		// Fewer than two requests throws instead of returning false.
		if(requests.size() < 2)
			throw new IllegalStateException("Joint request should contain at leat two");

		return true;
	}

	/**
	 * Выстраивание json-массива всех запросов для последующего формирования общего запроса
	 * @param total Сформированная строка с предыдущими запросами
	 * @return Обновленная строка запроса с учетом текущих запроса и предыдущих
	 */
	@Override
	protected final StringBuilder appendJson(StringBuilder total){

		// Only the children's names and params are written; "joint_request" never appears. With
		// meta, "gof" and "goc" give ,"gof":{...},"goc":{...}.
		if(this.hasMeta)
			total.append(",");

		// Составление списка json-запросов для последующего объединения в один запрос
		int reqCount = requests.size();
		for(int i = 0; i < reqCount; i++){
			BaseRequest req = requests.get(i);
			total.append("\"" + req.requestName + "\":").append(req.params);
			if(i != reqCount - 1)
				total.append(",");
		}

		return total;
	}
}
