/*
 * Quantity stepper with minus and plus images around a numeric text field; it tracks a count in
 * num and a stock ceiling in maxNum. Button clicks change the count only when attrKeys and map
 * have the same size. Otherwise they toast the names of attribute keys whose id has no entry in
 * map. Both typed text and button clicks report the new count to OnNumChangeListener. After
 * construction, init must be called to set up the field, the button images and the listeners.
 */
package com.priletor.microshop.sku.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priletor.core.BaseApplication;
import com.priletor.microshop.R;
import com.priletor.microshop.model.AttrKeysBean;

import java.util.List;
import java.util.Map;

public class AddAndSubView extends LinearLayout
{
	TextView numberText;

	ImageView addButton;

	ImageView subButton;

	Context context;

	OnNumChangeListener listener;

	Map<String, String> map;

	List<AttrKeysBean> attrKeys;

	/**
	 * Current count; it starts at 1 in the short constructors and becomes 0 when the field is
	 * emptied.
	 */
	int num;

	/**
	 * Stock ceiling, Integer.MAX_VALUE in the short constructors; 0 means sold out, which greys
	 * the plus image and makes both buttons show the sold-out toast.
	 */
	int maxNum ;

	/**
	 * When 1, the limit toast shows maxHint alone; any other value appends the ceiling and a unit,
	 * e.g. maxHint followed by "5 件".
	 */
	int maxHintType;

	private String maxHint;

	public AddAndSubView(Context context)
	{
		super(context);
		this.context = context;
		num = 1;
		maxNum = Integer.MAX_VALUE;
		initViews();
	}

	public AddAndSubView(Context context, int num, int max, Map<String, String> map, List<AttrKeysBean> attr_keys)
	{
		super(context);

		this.context = context;
		this.num = num;
		maxNum = max;
		this.map = map;
		this.attrKeys = attr_keys;
		initViews();
	}

	/**
	 * This constructor leaves map and attrKeys null, so setMap and setAttr_keys must run before
	 * any button is clicked.
	 */
	public AddAndSubView(Context context, AttributeSet attr)
	{
		super(context, attr);
		num = 1 ;
		maxNum = Integer.MAX_VALUE;
		initViews();
	}
	
	private void initViews()
	{
		ViewGroup customElementNum = (ViewGroup)LayoutInflater.from(getContext()).inflate(R.layout
				.biz_number_and_sub, this, true);
		numberText = (TextView)customElementNum.findViewById(R.id.numberText);
		addButton = (ImageView)customElementNum.findViewById(R.id.addButton);
		subButton = (ImageView)customElementNum.findViewById(R.id.subButton);
	}

	/**
	 * Listeners are bound after the text is set, so the initial value never reaches the listener.
	 * maxHint is loaded here, so setMaxHint only takes effect when called after init.
	 */
	public void init()
	{
		updateButtons();
		numberText.setInputType(InputType.TYPE_CLASS_NUMBER);
		// With no stock the field shows 0, whatever num holds.
		if (maxNum == 0)
		{
			numberText.setText(String.valueOf(0));
		} else
		{
			numberText.setText(String.valueOf(num));
		}
		bindListeners();
		maxHint = BaseApplication.getAppContext().getResources().getString(R.string.biz_sku_stock_max_hint);
	}

	/**
	 * 返回选中的map
	 */
	public Map<String, String> getMap()
	{
		return map;
	}

	/**
	 * 设置选中的map
	 */
	public void setMap(Map<String, String> map)
	{
		this.map = map;
	}

	/**
	 * 获取类型
	 */
	public List<AttrKeysBean> getAttr_keys()
	{
		return attrKeys;
	}

	/**
	 * 设置类型
	 */
	public void setAttr_keys(List<AttrKeysBean> attrKeys)
	{
		this.attrKeys = attrKeys;
	}
	
	/**
	 * 设置最大库存
	 * @param num
	 */
	public void setMax(int num)
	{
		// Unlike setMaxNum, this does not refresh the button images.
		maxNum = num;
	}
	
	/**
	 * 设置+/-的background 
	 */
	public void updateButtons()
	{
		// Plus is active only while num is below a ceiling greater than 1; e.g. maxNum 5 with num
		// 4 is active, while num 5 or maxNum 1 is grey.
		if(maxNum != 0 && maxNum != 1 && num < maxNum)
		{
			addButton.setImageResource(R.drawable.biz_goodscart_add);
		}
		else
		{
			addButton.setImageResource(R.drawable.biz_goodscart_add_gray);
		}
		// Minus greys only at exactly 1, so a count of 0 still shows the active image.
		if(num == 1)
		{
			subButton.setImageResource(R.drawable.biz_goodscart_del_gray);
		}
		else
		{
			subButton.setImageResource(R.drawable.biz_goodscart_del);
		}
		// ButtonClickListener uses these tags to tell the two buttons apart.
		addButton.setTag("+");
		subButton.setTag("-");
	}

	public void setMaxHint(String content, int type) {
		maxHint = content;
		maxHintType = type;
	}

	public void setMaxNum(int maxNum)
	{
		this.maxNum = maxNum;
		updateButtons();
	}

	public void setNum(int num)
	{
		this.num = num;
		// Once listeners are bound, setting the text fires NumTextWatcher, so the listener also
		// hears this value when it is at least 1.
		numberText.setText(String.valueOf(num));
	}

	public int getNum()
	{
		// Reads the field rather than num, so it reflects typed input; an empty field yields 0.
		return !TextUtils.isEmpty(numberText.getText().toString())?
				Integer.parseInt(numberText.getText().toString()) : 0;
	}

	/**
	 * + - 及输入框的监听事件
	 */
	private void bindListeners()
	{
		addButton.setOnClickListener(new ButtonClickListener());
		subButton.setOnClickListener(new ButtonClickListener());
		numberText.addTextChangedListener(new NumTextWatcher());
	}


	
	class NumTextWatcher implements TextWatcher
	{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}

		@Override
		public void afterTextChanged(Editable editable)
		{
			String text = editable.toString();
			if (text != null && !text.equals(""))
			{
				// The field is TYPE_CLASS_NUMBER, but values above the int range are ignored
				// here.
				int num;
				try
				{
					num = Integer.parseInt(text);
				} catch (NumberFormatException e)
				{
					return;
				}
				// Images follow the typed value directly: at or below 1 minus greys, and at or
				// above maxNum plus greys.
				if (num <= 1)
				{
					subButton.setImageResource(R.drawable.biz_goodscart_del_gray);
				}
				else
				{
					subButton.setImageResource(R.drawable.biz_goodscart_del);
				}
				
				if(num >= maxNum)
				{
					addButton.setImageResource(R.drawable.biz_goodscart_add_gray);
				}
				else
				{
					addButton.setImageResource(R.drawable.biz_goodscart_add);
				}
				
				// A value below 1 is neither stored nor reported, and the toast shows only while
				// the view is on screen.
				if (num < 1)
				{
					if (isShown())
					{
						Toast.makeText(BaseApplication.getAppContext(),
								"购买件数至少为 1", Toast.LENGTH_SHORT).show();
					}
				} else
				{
					AddAndSubView.this.num = num;
					if (listener != null)
					{
						listener.onNumChanged(AddAndSubView.this, AddAndSubView.this.num);
					}
				}
			} else
			{
				// This num is the outer field, so an emptied field sets the count to 0 and reports
				// 0.
				num = 0;
				if (listener != null)
				{
					listener.onNumChanged(AddAndSubView.this, AddAndSubView.this.num);
				}
			}
		}
	}
	
	public interface OnNumChangeListener
	{
		void onNumChanged(View view, int num);
	}


	// + - 按钮点击
	class ButtonClickListener implements OnClickListener
	{
		public void onClick(View view)
		{
			//如果没有全部属性
			if (attrKeys.size() != map.size())
			{
				StringBuilder str = new StringBuilder();
				str.append("请选择商品的：");
				for (AttrKeysBean attrKey : attrKeys)
				{
					// An empty map means nothing is chosen, so every name is listed.
					if (map.size() == 0)
					{
						str.append(attrKey.getName() + " ");
					}else if (!map.containsKey(attrKey.getId()))
					{
						str.append(attrKey.getName() + " ");
					}
				}
				Toast.makeText(BaseApplication.getAppContext(),
						str.toString(), Toast.LENGTH_SHORT).show();
			} else
			{	// 全属性
				String input = numberText.getText().toString();
				if (input != null && !input.equals(""))
				{
					if (view.getTag().equals("+"))	// +
					{
						// The sold-out check comes first, so maxNum 0 always gives the sold-out
						// toast.
						if(maxNum == 0)
						{
							Toast.makeText(BaseApplication.getAppContext(),
									"当前商品已卖完，你可以浏览其他商品", Toast.LENGTH_SHORT).show();
						}
						else if(Integer.parseInt(input) >= maxNum)
						{
							// The ceiling is compared against the field text, not against num.
							if (maxHintType == 1)
							{
								Toast.makeText(BaseApplication.getAppContext(),
										maxHint, Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(BaseApplication.getAppContext(),
										maxHint + maxNum + " 件", Toast.LENGTH_SHORT).show();
							}
						}
						else
						{
							//点击+ -1避免num<0
							if (++num < 0)
							{
								// Undoes the increment when it wrapped past Integer.MAX_VALUE into
								// a negative number.
								num--;
								Toast.makeText(BaseApplication.getAppContext(),
										"购买件数至少为 1", Toast.LENGTH_SHORT).show();
							} else
							{
								// This text change also runs NumTextWatcher, which reports the
								// count as well as the direct call below.
								numberText.setText(String.valueOf(num));
								if (listener != null)
								{
									listener.onNumChanged(AddAndSubView.this, num);
								}
							}
						}
					} else if (view.getTag().equals("-"))	// -
					{
						if(maxNum == 0)
						{
							Toast.makeText(BaseApplication.getAppContext(),
									"当前商品已卖完，你可以浏览其他商品", Toast.LENGTH_SHORT).show();
						}
						else if (--num < 1)
						{
							// A decrement below 1 is undone, so num 1 stays 1 and the
							// minimum-count toast shows.
							num++;
							Toast.makeText(BaseApplication.getAppContext(),
									"购买件数至少为 1", Toast.LENGTH_SHORT).show();
						} else
						{
							numberText.setText(String.valueOf(num));
							if (listener != null)
							{
								listener.onNumChanged(AddAndSubView.this, num);
							}
						}
					}

				} else
				{
					//重置numberText
					numberText.setText(String.valueOf(0));
					// Both text and count end at 0; setting the text "0" also runs the watcher,
					// which toasts when the view is shown.
					num = 0;
				}
			}
		}
	}
}
